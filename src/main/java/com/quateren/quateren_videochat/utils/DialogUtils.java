package com.quateren.quateren_videochat.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import io.quateren.quaterenVideoChat.R;

import resources.DrawableResources;

import toasts.ColorResources;
import toasts.StyledToast;

/**
 * Util to show various Alert dialogs, which can auto dismiss
 * upon button press. Buttons can contain text.
 * Functions for single, double and triple button dialogs, and toasts.
 */
public class DialogUtils {

    /**
     * Shows an alert dialog. 
     * Single Button will close the dialog.
     * @param context Context of from where to open the alert dialog.
     * @param title Title for the dialog. Can be null.
     * @param messageText Text for the dialog.
     * @param buttonText Text for the button.
     * @param listener On Click Listener for the button.
     */
    public static androidx.appcompat.app.AlertDialog showMessageDialog(Context context, String title, String messageText,
                                                String buttonText,
                                                DialogInterface.OnClickListener listener){

        // Every dialog uses MyAlertDialogStyle and is made not cancelable, so only a button closes
        // it.
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(messageText);
        alert.setPositiveButton(buttonText, listener);
        // Not cancelable: back press and taps outside do not dismiss the dialog.
        alert.setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = alert.create();

        alertDialog.show();
        return alertDialog;
    }


    /**
     * Shows an alert dialog. 
     * This dialog is dismissed when any button is pressed.
     * @param context Context of from where to open the alert dialog.
     * @param title Title for the dialog. Can be null.
     * @param messageText Text for the dialog.
     * @param firstButtonText Text for the first button.
     * @param firstButtonListener On Click Listener for the first button.
     * @param secondButtonText Text for the second button.
     * @param secondButtonListener On Click Listener for the second button.
     */
    public static androidx.appcompat.app.AlertDialog showTwoButtonDialog(Context context, String title, String messageText,
                                                  String firstButtonText,
                                                  DialogInterface.OnClickListener firstButtonListener,
                                                  String secondButtonText,
                                                  DialogInterface.OnClickListener secondButtonListener){

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(messageText);
        alert.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Custom button layout; it must contain views with ids button1 and button2.
        View view = inflater.inflate(R.layout.alertdialog_buttons_2buttons, null);

        // The inflated view is attached before the dialog is built so it becomes the dialog
        // content.
        alert.setView(view);
        androidx.appcompat.app.AlertDialog alertDialog = alert.create();

        Button button1 = view.findViewById(R.id.button1);
        Button button2 = view.findViewById(R.id.button2);
        button1.setText(firstButtonText);
        button2.setText(secondButtonText);

        button1.setOnClickListener(v -> {
            // Dismisses first, then notifies; the listener gets the dialog with which 1, 2 or 3,
            // not the platform button constants.
            alertDialog.dismiss();
            // A null listener throws here, after the dialog has already been dismissed.
            firstButtonListener.onClick(alertDialog, 1);
        });

        button2.setOnClickListener(v -> {
            alertDialog.dismiss();
            secondButtonListener.onClick(alertDialog, 2);
        });

        alertDialog.show();

        return alertDialog;
    }


    /**
     * Shows an alert dialog. 
     * This dialog is dismissed when any button is pressed.
     * @param context Context of from where to open the alert dialog.
     * @param title Title for the dialog. Can be null.
     * @param messageText Text for the dialog.
     * @param firstButtonText Text for the first button.
     * @param firstButtonListener On Click Listener for the first button.
     * @param secondButtonText Text for the second button.
     * @param secondButtonListener On Click Listener for the second button.
     * @param thirdButtonText Text for the third button.
     * @param thirdButtonListener On Click Listener for the third button.
     */
    public static androidx.appcompat.app.AlertDialog showThreeButtonDialog(Context context, String title, String messageText,
                                                    String firstButtonText,
                                                    DialogInterface.OnClickListener firstButtonListener,
                                                    String secondButtonText,
                                                    DialogInterface.OnClickListener secondButtonListener,
                                                    String thirdButtonText,
                                                    DialogInterface.OnClickListener thirdButtonListener){

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(messageText);
        alert.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The three-button layout must contain button1, button2 and button3.
        View view = inflater.inflate(R.layout.alertdialog_buttons_3buttons, null);

        alert.setView(view);
        androidx.appcompat.app.AlertDialog alertDialog = alert.create();

        Button button1 = view.findViewById(R.id.button1);
        Button button2 = view.findViewById(R.id.button2);
        Button button3 = view.findViewById(R.id.button3);
        button1.setText(firstButtonText);
        button2.setText(secondButtonText);
        button3.setText(thirdButtonText);

        button1.setOnClickListener(v -> {
            alertDialog.dismiss();
            firstButtonListener.onClick(alertDialog, 1);
        });

        button2.setOnClickListener(v -> {
            alertDialog.dismiss();
            secondButtonListener.onClick(alertDialog, 2);
        });

        button3.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Each button passes its position as the which argument, so 3 here.
            thirdButtonListener.onClick(alertDialog, 3);
        });

        alertDialog.show();

        return alertDialog;
    }


    public static androidx.appcompat.app.AlertDialog showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener){

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(message);
        // The button label is a fixed "OK" and not a string resource.
        alert.setPositiveButton("OK", okListener);
        alert.setCancelable(false);

        androidx.appcompat.app.AlertDialog alertDialog = alert.create();

        alertDialog.show();
        return alertDialog;
    }


    /**
     * Shows an alert dialog with actions.
     * @param context Context of the activity.
     * @param title Title of the Dialog. Can be empty or null.
     * @param message Message for the Alert Dialog. Can be empty or null.
     * @param firstButtonText Text of the first Button
     * @param firstButtonListener Listener of the first button
     * @param secondButtonText Text of the second Button
     * @param secondButtonListener Listener of the second button
     */
    public static androidx.appcompat.app.AlertDialog showDialogWithActions(Context context, String title, String message,
                                                    String firstButtonText,
                                                    DialogInterface.OnClickListener firstButtonListener,
                                                    String secondButtonText,
                                                    DialogInterface.OnClickListener secondButtonListener){

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(firstButtonText, firstButtonListener);
        // Unlike showTwoButtonDialog, this uses the builder's standard positive and negative slots
        // instead of a custom layout.
        alert.setNegativeButton(secondButtonText, secondButtonListener);
        alert.setCancelable(false);

        androidx.appcompat.app.AlertDialog alertDialog = alert.create();

        alertDialog.show();
        return alertDialog;
    }


    /**
     * Shows a Toast.
     * @param context Context in which to show the toast.
     * @param message Message for the toast.
     * @param length Length of the toast, long or short.
     * @param type Style of the toast.
     */
    public static void showToast(Context context, String message, ToastLength length, ToastType type){

        Toast toast = null;
        // Any length other than LONG, including null, gives a short toast.
        int duration = length == ToastLength.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;

        // A null type throws when the switch runs.
        switch (type){
            case ERROR:
                // Colored types share the default text color and differ only in icon and
                // background color.
                toast = StyledToast.create(context, message, DrawableResources.getDrawable(context, R.drawable.ic_clear_white_24dp), ColorResources.getColor(context, R.color.errorColor), ColorResources.getColor(context, R.color.defaultTextColor), duration , true, true);
                break;

            case WARNING:
                toast = StyledToast.create(context, message, DrawableResources.getDrawable(context, R.drawable.ic_error_outline_white_24dp), ColorResources.getColor(context, R.color.warningColor), ColorResources.getColor(context, R.color.defaultTextColor), duration , true, true);
                break;

            case SUCCESS:
                toast = StyledToast.create(context, message, DrawableResources.getDrawable(context, R.drawable.ic_check_white_24dp), ColorResources.getColor(context, R.color.successColor), ColorResources.getColor(context, R.color.defaultTextColor), duration , true, true);
                break;

            case INFO:
                toast = StyledToast.create(context, message, DrawableResources.getDrawable(context, R.drawable.ic_info_outline_white_24dp), ColorResources.getColor(context, R.color.infoColor), ColorResources.getColor(context, R.color.defaultTextColor), duration , true, true);
                break;

            case NORMAL:
                toast = StyledToast.normal(context, message, duration);
                break;
            default:
                // Unreachable for the current values; it covers constants added later.
                toast = StyledToast.normal(context, message, duration);
                break;
        }

        toast.show();
    }

    /**
     * Shows a long error Toast.
     * @param context Context in which to show the toast.
     * @param message Message for the toast.
     */
    public static void showErrorToast(Context context, String message){
        showToast(context, message, ToastLength.LONG, ToastType.ERROR);
    }


    /**
     * Shows a long normal Toast.
     * @param context Context in which to show the toast.
     * @param message Message for the toast.
     */
    public static void showNormalToast(Context context, String message){
        showToast(context, message, ToastLength.LONG, ToastType.NORMAL);
    }


    public enum ToastType{
        ERROR,
        SUCCESS,
        INFO,
        WARNING,
        NORMAL
    }

    public enum ToastLength{
        LONG,
        SHORT
    }
}

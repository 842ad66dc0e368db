/*
 * Builds and shows a name-entry dialog when a button of an earlier dialog is pressed, using the
 * host fragment's strings, dialog style and a custom layout that holds an input field. After the
 * dialog is shown, that input field is stored on the host as editText, so code holding the host
 * can reach the typed name.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler that opens a second dialog asking for a name, with accept leading to
 * ShareDeviceDialogListener and cancel to BackToInviteDialogListener.
 */
public class InviteNameDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment host;

    public InviteNameDialogListener(Face2FaceFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Face2FaceFragment host = this.host;
        // The host must be attached, because this context feeds both the dialog builder and the
        // inflater lookup below.
        Context context = host.getContext();
        String title = host.getResources().getString(io.quateren.quaterenVideoChat.R.string.dialog_invitecustomer_name_title);
        String text = host.getResources().getString(io.quateren.quaterenVideoChat.R.string.dialog_invitecustomer_name_text);
        String buttonAccept = host.getResources().getString(io.quateren.quaterenVideoChat.R.string.dialog_invitecustomer_name_button_accept);
        ShareDeviceDialogListener listener = new ShareDeviceDialogListener(host);
        String buttonCancel = host.getResources().getString(io.quateren.quaterenVideoChat.R.string.dialog_invitecustomer_name_button_cancel);
        BackToInviteDialogListener cancel = new BackToInviteDialogListener(host);
        // Not cancelable, so the back key or a tap outside cannot dismiss the dialog, and the user
        // must pick one of its two buttons.
        boolean cancelable = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, io.quateren.quaterenVideoChat.R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(buttonAccept, listener);
        builder.setNegativeButton(buttonCancel, cancel);
        builder.setCancelable(cancelable);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog, not a view group of the fragment, hosts
        // this layout through setView.
        View layout = inflater.inflate(io.quateren.quaterenVideoChat.R.layout.alertdialog_input_name, null);
        builder.setView(layout);
        // Looked up in the inflated dialog layout rather than the fragment's view, since the field
        // exists only inside the dialog.
        EditText editText = layout.findViewById(io.quateren.quaterenVideoChat.R.id.editText);
        AlertDialog nameDialog = builder.create();
        nameDialog.show();
        // Assigned after show(), but button handlers of this dialog run only after this method
        // returns on the main thread, so they already see the new field.
        host.editText = editText;
    }
}

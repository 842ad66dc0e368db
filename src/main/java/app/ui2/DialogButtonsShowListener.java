/*
 * Does the same job as AlertButtonsShowListener. When the dialog is shown, its positive and
 * negative buttons are given handlers that call the two stored listeners with codes 1 and 2. These
 * handlers do not dismiss the dialog, so closing it is up to the listeners.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class DialogButtonsShowListener implements DialogInterface.OnShowListener {

    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public DialogButtonsShowListener(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onShow(final DialogInterface dialog) {

        // Both buttons must exist on an AlertDialog, since the cast and the two lookups have no
        // fallback.
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code passed is 1, not BUTTON_POSITIVE, so a listener must compare against 1.
                positiveListener.onClick(dialog, 1);
            }
        });

        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 marks the negative button for the listener.
                negativeListener.onClick(dialog, 2);
            }
        });
    }
}

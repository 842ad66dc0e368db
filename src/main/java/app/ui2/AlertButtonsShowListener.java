/*
 * Reroutes the positive and negative buttons of an AlertDialog to two stored listeners once the
 * dialog is shown, passing codes 1 and 2. The new button handlers replace the dialog's own
 * handling, and they do not dismiss the dialog, so it stays open after a click unless a listener
 * closes it. It must be registered as the dialog's show listener, because the buttons only exist
 * once the dialog is shown.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class AlertButtonsShowListener implements DialogInterface.OnShowListener {

    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public AlertButtonsShowListener(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onShow(final DialogInterface dialog) {

        // The dialog must be an AlertDialog with both a positive and a negative button set, since
        // the cast and the two button lookups below have no fallback.
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code passed is 1, not the platform's BUTTON_POSITIVE value, so a listener
                // must test for 1.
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

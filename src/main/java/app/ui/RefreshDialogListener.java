/*
 * Dialog button listener that tells AppointmentRequestFragment to clear its state.
 * AcceptRequestCallback attaches it to the dialog shown after a successful accept.
 */
package app.ui;

import android.content.DialogInterface;

public class RefreshDialogListener implements DialogInterface.OnClickListener{
    public final AppointmentRequestFragment owner;

    public RefreshDialogListener(AppointmentRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.clearState();
    }
}

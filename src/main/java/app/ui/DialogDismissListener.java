package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button click listener that performs no action.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Accepts the fragment but keeps no reference to it.
     */
    public DialogDismissListener(AppointmentFragment appointmentFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

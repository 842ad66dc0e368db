/*
 * Dialog button handler with no action; the constructor ignores the AppointmentRequestFragment it
 * receives.
 */
package app.ui;

import android.content.DialogInterface;

public class DeleteRequestCancelListener implements DialogInterface.OnClickListener {

    public DeleteRequestCancelListener(AppointmentRequestFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}

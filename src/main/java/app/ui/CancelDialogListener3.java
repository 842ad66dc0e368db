package app.ui;

import android.content.DialogInterface;

/**
 * No-op cancel handler; the AppointmentRequestFragment argument is ignored.
 */
public class CancelDialogListener3 implements DialogInterface.OnClickListener {

    public CancelDialogListener3(AppointmentRequestFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}

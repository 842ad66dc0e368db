/*
 * Dialog button handler with no action; the Face2FaceFragment passed to the constructor is not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(Face2FaceFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}

/*
 * Dialog button handler with no action; the TransferUserDataFragment given to the constructor is
 * not kept.
 */
package app.ui;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(TransferUserDataFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}

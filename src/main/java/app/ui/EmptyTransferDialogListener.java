/*
 * Dialog button handler with an empty body; its constructor ignores the transfer fragment it
 * receives.
 */
package app.ui;

import android.content.DialogInterface;

public class EmptyTransferDialogListener implements DialogInterface.OnClickListener {
    public EmptyTransferDialogListener(TransferFragment transferFragment) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dialog button handler that calls TransferFragment.requestCameraPermission for its host with
 * false; ConfirmFragmentDialogListener makes the same call with true.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissFragmentDialogListener implements DialogInterface.OnClickListener {
    public final TransferFragment host;

    public DismissFragmentDialogListener(TransferFragment transferFragment) {
        this.host = transferFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        TransferFragment.requestCameraPermission(this.host, false);
    }
}

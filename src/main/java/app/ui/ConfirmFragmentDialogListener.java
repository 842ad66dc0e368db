/*
 * Dialog button handler that calls TransferFragment.requestCameraPermission for its host with
 * true; DismissFragmentDialogListener makes the same call with false.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmFragmentDialogListener implements DialogInterface.OnClickListener {
    public final TransferFragment host;

    public ConfirmFragmentDialogListener(TransferFragment transferFragment) {
        this.host = transferFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        TransferFragment.requestCameraPermission(this.host, true);
    }
}

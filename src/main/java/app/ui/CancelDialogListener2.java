package app.ui;

import android.content.DialogInterface;

/**
 * No-op cancel handler; the TransferUserDataFragment argument is ignored.
 */
public class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public CancelDialogListener2(TransferUserDataFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}

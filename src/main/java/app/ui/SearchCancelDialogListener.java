/*
 * Dialog button handler with no action; its constructor ignores the TransferUserDataFragment it
 * receives.
 */
package app.ui;

import android.content.DialogInterface;

public class SearchCancelDialogListener implements DialogInterface.OnClickListener {

    public SearchCancelDialogListener(TransferUserDataFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}

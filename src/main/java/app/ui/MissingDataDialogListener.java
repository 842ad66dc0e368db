/*
 * Dialog button listener that takes no action when clicked and keeps no reference to the given
 * fragment.
 */
package app.ui;

import android.content.DialogInterface;

public class MissingDataDialogListener implements DialogInterface.OnClickListener {
    public MissingDataDialogListener(TransferFragment owner) {
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

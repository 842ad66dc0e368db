/*
 * Dialog click listener that ignores its fragment argument and does nothing when clicked.
 */
package app.ui;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(TransferUserDataFragment fragment) { }

    @Override
    public void onClick(DialogInterface dialog, int dialogItemIndex) { }
}

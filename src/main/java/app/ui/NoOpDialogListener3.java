/*
 * Dialog button listener that takes no action of its own and does not store the fragment.
 */
package app.ui;

import android.content.DialogInterface;

public class NoOpDialogListener3 implements DialogInterface.OnClickListener{
    public NoOpDialogListener3(TransferFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

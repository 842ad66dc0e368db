package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing; the dialog's default behaviour applies.
 */
public class NoOpDialogListener2 implements DialogInterface.OnClickListener {

    public NoOpDialogListener2(MediaTransferListFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}

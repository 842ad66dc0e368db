package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing; the dialog's default behaviour applies.
 */
public class NoOpDialogListener22 implements DialogInterface.OnClickListener {

    public NoOpDialogListener22(OrderListFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}

/*
 * Dismisses the dialog on click; the activity passed in is not kept.
 */
package app.ui.handlers2;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(BaseActivity baseActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

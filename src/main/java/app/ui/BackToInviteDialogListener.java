/*
 * Dialog button handler that dismisses its dialog and then reopens the invite-customer dialog on
 * the Face2FaceFragment.
 */
package app.ui;

import android.content.DialogInterface;

public class BackToInviteDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment fragment;

    public BackToInviteDialogListener(Face2FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first so the two dialogs are not shown together.
        dialog.dismiss();
        Face2FaceFragment.showInviteCustomerDialog(fragment);
    }
}

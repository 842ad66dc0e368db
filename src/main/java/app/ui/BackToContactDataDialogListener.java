package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that goes back to the name, mail and phone dialog, passing the name, mail
 * and phone through unchanged.
 */
public class BackToContactDataDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment owner;
    public final String name;
    public final String mail;
    public final String phone;

    /**
     * The values are captured when the dialog is built; later edits elsewhere do not reach this
     * button.
     */
    public BackToContactDataDialogListener(Face2FaceFragment owner, String name, String mail, String phone) {
        this.owner = owner;
        this.name = name;
        this.mail = mail;
        this.phone = phone;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Unlike BackToInviteDialogListener, this does not call dismiss itself.
        Face2FaceFragment.showNameMailPhoneDialog(owner, name, mail, phone);
    }
}

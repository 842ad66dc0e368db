package app.ui;

import android.content.DialogInterface;

import java.util.EnumSet;

/**
 * Dialog button that goes back to the distribution dialog with the selected sharing types, name,
 * mail and phone passed through unchanged.
 */
public class BackToDistributionDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment owner;
    /**
     * Raw EnumSet; the same instance is passed on, so changes to it before the click are seen.
     */
    public final EnumSet selectedTypes;
    public final String name;
    public final String mail;
    public final String phone;

    public BackToDistributionDialogListener(Face2FaceFragment owner, EnumSet selectedTypes, String name, String mail, String phone) {
        this.owner = owner;
        this.selectedTypes = selectedTypes;
        this.name = name;
        this.mail = mail;
        this.phone = phone;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Unlike BackToInviteDialogListener, this does not call dismiss itself.
        Face2FaceFragment.showDistributionDialog(owner, selectedTypes, name, mail, phone);
    }
}

package app.ui;

import android.content.DialogInterface;

import java.util.EnumSet;

/**
 * Dialog button that opens the distribution dialog with the selected sharing types, title, body
 * and tag passed through unchanged.
 */
public class MultiSendDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment owner;
    public final EnumSet selectedTypes;
    public final String title;
    public final String body;
    public final String tag;

    public MultiSendDialogListener(Face2FaceFragment owner, EnumSet selectedTypes, String title, String body, String tag) {
        this.owner = owner;
        this.selectedTypes = selectedTypes;
        this.title = title;
        this.body = body;
        this.tag = tag;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Face2FaceFragment.showDistributionDialog(owner, selectedTypes, title, body, tag);
    }
}

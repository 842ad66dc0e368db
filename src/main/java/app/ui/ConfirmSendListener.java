package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that moves on to the name, mail and phone dialog, passing the title, body
 * and tag through unchanged.
 */
public class ConfirmSendListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment owner;
    public final String title;
    public final String body;
    public final String tag;

    public ConfirmSendListener(Face2FaceFragment owner, String title, String body, String tag) {
        this.owner = owner;
        this.title = title;
        this.body = body;
        this.tag = tag;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Face2FaceFragment.showNameMailPhoneDialog(owner, title, body, tag);
    }
}

/*
 * Dialog button handler that asks the host fragment to show its server sharing dialog, chaining
 * one dialog into the next.
 */
package app.ui;

import android.content.DialogInterface;

public class SendByServerDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment host;

    public SendByServerDialogListener(Face2FaceFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.showServerSharingDialog();
    }
}

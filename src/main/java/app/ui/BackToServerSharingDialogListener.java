/*
 * Dialog button handler that dismisses its dialog and then asks the owning Face2FaceFragment to
 * show the server sharing dialog again.
 */
package app.ui;

import android.content.DialogInterface;

public class BackToServerSharingDialogListener implements DialogInterface.OnClickListener {

  public final Face2FaceFragment owner;

  public BackToServerSharingDialogListener(Face2FaceFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.showServerSharingDialog();
  }
}

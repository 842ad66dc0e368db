package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener4 implements DialogInterface.OnClickListener {

  public final Face2FaceFragment owner;

  public CancelDialogListener4(Face2FaceFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Closes this dialog, then shows the server sharing dialog again so the user returns to
    // choosing a method.
    dialog.dismiss();
    Face2FaceFragment fragment = owner;
    int defaultIndex = Face2FaceFragment.DEFAULT_INDEX;
    fragment.showServerSharingDialog();
  }
}

package app.ui;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the fragment argument is ignored.
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {

  public DismissDialogListener2(TransferFragment fragment) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

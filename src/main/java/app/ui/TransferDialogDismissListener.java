/*
 * Dialog button handler that only dismisses its dialog; the fragment argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class TransferDialogDismissListener implements DialogInterface.OnClickListener {

  public TransferDialogDismissListener(TransferFragment fragment) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

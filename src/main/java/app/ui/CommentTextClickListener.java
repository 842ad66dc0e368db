/*
 * Click handler that opens a TransferCommentFragment through the owner's main activity under the
 * tag "TransferFragment".
 */
package app.ui;

import android.view.View;

public class CommentTextClickListener implements View.OnClickListener {
  public final TransferFragment owner;

  public CommentTextClickListener(TransferFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View view) {
    owner.getMainActivity().showFragment(new TransferCommentFragment(), "TransferFragment", true);
  }
}

package app.ui;

import android.view.View;

public class TransferFragmentOpenListener implements View.OnClickListener {
  public final TransferFragment owner;

  public TransferFragmentOpenListener(TransferFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View view) {
    // Opens the comment screen under the tag "TransferFragment"; the last argument is passed as
    // true.
    owner.getMainActivity().showFragment(new TransferCommentFragment(), "TransferFragment", true);
  }
}

/*
 * Opens a new TransferCommentFragment through the main activity when clicked, passing the tag
 * "TransferFragment" and true as showFragment's third argument.
 */
package app.ui;

import android.view.View;

public class CommentButtonClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public CommentButtonClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().showFragment(new TransferCommentFragment(), "TransferFragment", true);
    }
}

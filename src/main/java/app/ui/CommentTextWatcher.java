/*
 * Copies the comment field's text into the order in the fragment's commentViewModel, so the model
 * follows the field as it is typed.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class CommentTextWatcher implements TextWatcher {
    public final TransferCommentFragment fragment;

    public CommentTextWatcher(TransferCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit and stores the full text; an emptied field stores an empty string,
        // not null.
        fragment.commentViewModel.order.setComment(editable.toString());
    }
}

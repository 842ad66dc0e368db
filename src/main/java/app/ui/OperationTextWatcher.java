/*
 * Copies the operation title field's text into the operation held by the fragment's
 * transferViewModel as it is typed.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class OperationTextWatcher implements TextWatcher {
    public final TransferOperationFragment fragment;

    public OperationTextWatcher(TransferOperationFragment fragment) {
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
        // Each edit stores the whole text; an empty field stores an empty string, not null.
        fragment.transferViewModel.operation.setTitle(editable.toString());
    }
}

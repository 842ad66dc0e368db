package app.ui;

import android.view.View;

public class DeleteOrderClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public DeleteOrderClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Toggles service selection on and off; the name does not match this behaviour.
     */
    @Override
    public void onClick(View view) {
        TransferFragment.toggleServiceSelection(fragment);
    }
}

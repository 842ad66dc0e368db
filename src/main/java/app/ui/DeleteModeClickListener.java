/*
 * Toggles the fragment's delete mode on each click. The flag must be flipped before
 * updateDeleteMode runs, because that method copies it onto every order and refreshes the adapter.
 */
package app.ui;

import android.view.View;

public class DeleteModeClickListener implements View.OnClickListener {
    public final MediaTransferListFragment fragment;

    public DeleteModeClickListener(MediaTransferListFragment mediaTransferListFragment) {
        this.fragment = mediaTransferListFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteMode = !this.fragment.deleteMode;
        this.fragment.updateDeleteMode();
    }
}

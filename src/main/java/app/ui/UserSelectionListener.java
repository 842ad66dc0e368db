/*
 * Passes each tapped item's position to TransferForwardFragment.toggleItemSelected for the stored
 * fragment and keeps no other state.
 */
package app.ui;

import app.adapters.OnItemClickListener;

public class UserSelectionListener implements OnItemClickListener {

    public final TransferForwardFragment fragment;

    public UserSelectionListener(TransferForwardFragment transferForwardFragment) {
        this.fragment = transferForwardFragment;
    }

    @Override
    public void onItemClick(int position) {
        TransferForwardFragment.toggleItemSelected(fragment, position);
    }
}

/*
 * Passes each item click in the proposal list to TransferProposalFragment.toggleSelection,
 * together with the bound fragment and the clicked position.
 */
package app.ui;

import androidx.annotation.NonNull;

import app.adapters.OnItemClickListener;

public class ProposalToggleListener implements OnItemClickListener {

    @NonNull
    public final TransferProposalFragment fragment;

    public ProposalToggleListener(@NonNull TransferProposalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        TransferProposalFragment.toggleSelection(fragment, position);
    }
}

package app.ui;

import androidx.annotation.NonNull;

import app.adapters.OnItemClickListener;

/**
 * Forwards item clicks from the adapter to toggling the selection at that position.
 */
public class StatusChangeListener implements OnItemClickListener {

    @NonNull
    public final TransferProposalFragment adapter;

    public StatusChangeListener(@NonNull TransferProposalFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        TransferProposalFragment.toggleSelection(adapter, position);
    }
}

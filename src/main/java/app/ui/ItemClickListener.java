/*
 * Forwards a tap on a row of the proposal list to TransferProposalFragment.toggleSelection,
 * passing the fragment and the tapped adapter position. The recycler view and the row view go
 * unused.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ItemClickSupport;

public class ItemClickListener implements ItemClickSupport.OnItemClickListener {

    @NonNull
    public final TransferProposalFragment fragment;

    public ItemClickListener(@NonNull TransferProposalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        TransferProposalFragment.toggleSelection(fragment, position);
    }
}

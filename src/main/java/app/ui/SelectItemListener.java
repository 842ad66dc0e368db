/*
 * Row click handler for the transfer forward list. It passes the clicked position and its fragment
 * to TransferForwardFragment.toggleItemSelected.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ItemClickSupport;

public class SelectItemListener implements ItemClickSupport.OnItemClickListener {
    public final TransferForwardFragment fragment;

    public SelectItemListener(TransferForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        TransferForwardFragment.toggleItemSelected(fragment, position);
    }
}

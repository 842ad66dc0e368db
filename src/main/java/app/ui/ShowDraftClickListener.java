/*
 * Sets the list fragment's filter to MessageFilter.DRAFT and then calls applyFilter, so the new
 * filter is in place before the list is filtered.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.MessageFilter;

public class ShowDraftClickListener implements View.OnClickListener {
    public final MediaTransferListFragment fragment;

    public ShowDraftClickListener(MediaTransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MediaTransferListFragment self = fragment;
        self.filterViewModel.filter = MessageFilter.DRAFT;
        self.applyFilter();
    }
}

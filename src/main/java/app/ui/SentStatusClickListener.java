/*
 * Switches the media transfer list to the SENT filter. The filter is stored in filterViewModel
 * first so that applyFilter sees the new value.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.MessageFilter;

public class SentStatusClickListener implements View.OnClickListener {
    public final MediaTransferListFragment fragment;

    public SentStatusClickListener(MediaTransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterViewModel.filter = MessageFilter.SENT;
        fragment.applyFilter();
    }
}

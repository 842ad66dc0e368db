/*
 * Switches the media transfer list to the READ filter. The filter is stored in filterViewModel
 * first so that applyFilter sees the new value.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.MessageFilter;

public class ReadStatusClickListener implements View.OnClickListener {
    public final MediaTransferListFragment fragment;

    public ReadStatusClickListener(MediaTransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterViewModel.filter = MessageFilter.READ;
        fragment.applyFilter();
    }
}

/*
 * Switches the order list to drafts by storing StatusFilter.DRAFT in the fragment's filter view
 * model and then asking the fragment to apply it.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quateren.quateren_videochat.utils.StatusFilter;

public class DraftClickListener implements View.OnClickListener {

    @NonNull
    public final OrderListFragment fragment;

    public DraftClickListener(@NonNull OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The value is stored before applyFilter is called, so the fragment applies the new
        // filter.
        fragment.filterViewModel.filter = StatusFilter.DRAFT;
        fragment.applyFilter();
    }
}

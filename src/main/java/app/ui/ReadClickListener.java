/*
 * Switches the order list to read orders by storing StatusFilter.READ in the fragment's filter
 * view model and then asking the fragment to apply it.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quateren.quateren_videochat.utils.StatusFilter;

public class ReadClickListener implements View.OnClickListener {

    @NonNull
    public final OrderListFragment fragment;

    public ReadClickListener(@NonNull OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The value is stored before applyFilter is called, so the fragment applies the new
        // filter.
        fragment.filterViewModel.filter = StatusFilter.READ;
        fragment.applyFilter();
    }
}

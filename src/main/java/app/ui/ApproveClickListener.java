/*
 * Click handler that sets the host order list's status filter to APPROVED in its filter view model
 * and then reapplies the filter.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.StatusFilter;

public class ApproveClickListener implements View.OnClickListener {
    public final OrderListFragment host;

    public ApproveClickListener(OrderListFragment orderListFragment) {
        this.host = orderListFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Set first, because applyFilter runs right after and works from this value.
        this.host.filterViewModel.filter = StatusFilter.APPROVED;
        this.host.applyFilter();
    }
}

/*
 * Sets the shared order filter to ALL, then reapplies it so the tab indicators, the title and the
 * rows all update together.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.StatusFilter;

public class AllFilterClickListener implements View.OnClickListener {
    public final OrderListFragment owner;

    public AllFilterClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.filterViewModel.filter = StatusFilter.ALL;
        owner.applyFilter();
    }
}

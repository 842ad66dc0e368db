/*
 * Flips the order list's delete mode on each tap, then pushes the new flag onto every loaded order
 * and redraws the list.
 */
package app.ui;

import android.view.View;

public class OrderListDeleteModeClickListener implements View.OnClickListener {
    public final OrderListFragment owner;

    public OrderListDeleteModeClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.deleteMode = !owner.deleteMode;
        owner.refreshDeleteMode();
    }
}

/*
 * Confirm-button handler for the order deletion dialog built in OrderListItemClickListener: it
 * takes the held order's uid and sends a delete request, with the host passed on to
 * OrderDeleteCallback.
 */
package app.ui;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

public class DeleteOrderDialogListener implements DialogInterface.OnClickListener {
    public final OrderListFragment host;
    public final Videochatorder order;

    public DeleteOrderDialogListener(OrderListFragment orderListFragment, Videochatorder videochatorder) {
        this.host = orderListFragment;
        this.order = videochatorder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Read from the order captured when the dialog was built, not from the list at click time,
        // so later list changes do not alter which order is deleted.
        Integer uid = this.order.getUid();
        // Loading is shown before the request, and OrderDeleteCallback handles the response.
        this.host.showLoading();
        NH_Application.apiService.deleteOrder(uid, new OrderDeleteCallback(this.host));
    }
}

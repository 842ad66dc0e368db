/*
 * Confirm button of the order-deletion dialog: it shows the fragment's loader and asks the API to
 * delete the order by uid, handing the result to DeleteOrderCallback.
 */
package app.ui;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

public class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    public final MediaTransferListFragment fragment;
    public final Videochatorder order;

    public DeleteOrderConfirmListener(MediaTransferListFragment fragment, Videochatorder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The uid comes from the order captured when the dialog was built, not from the list at
        // click time.
        Integer orderUid = order.getUid();
        fragment.showLoading();
        NH_Application.apiService.deleteOrder(orderUid, new DeleteOrderCallback(fragment));
    }
}

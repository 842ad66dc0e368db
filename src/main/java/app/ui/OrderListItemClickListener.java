/*
 * Handles taps on the order list. The tapped position indexes the host's visibleOrders, and the
 * host's deleteMode chooses what happens: either a confirm dialog for deleting that order, or
 * opening a TransferFragment for it. The dialog's confirm button goes to DeleteOrderDialogListener
 * and its cancel button to ServiceOrderDeleteCancelListener.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ItemClickSupport;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SessionType;

public class OrderListItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final OrderListFragment host;

    public OrderListItemClickListener(OrderListFragment orderListFragment) {
        this.host = orderListFragment;
    }

    @Override // app.ui2.ItemClickSupport.OnItemClickListener
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The position is used directly as an index into visibleOrders, so that list must stay in
        // step with the rows the recycler view shows.
        final Videochatorder order = this.host.visibleOrders.get(position);
        if (this.host.deleteMode) {
            String title = "Achtung";
            String message = "Wenn Sie diesen Auftrag löschen, können Sie und der Kunde diesen nicht mehr aufrufen und alle dazugehörigen Daten werden gelöscht. Wirklich löschen?";
            String confirm = "Löschen";
            DialogInterface.OnClickListener confirmListener = new DeleteOrderDialogListener(this.host, order);

            String cancel = "Abbrechen";
            DialogInterface.OnClickListener cancelListener = new ServiceOrderDeleteCancelListener(host);

            DialogUtils.showTwoButtonDialog(host.getContext(), title, message, confirm, confirmListener, cancel, cancelListener);
        } else {
            // The order is stored as selected before the TransferFragment is created in
            // SERVICEEXTENSIOM mode and shown.
            this.host.orderViewModel.selectedOrder = order;
            this.host.getMainActivity().showFragment(TransferFragment.newInstance(SessionType.SERVICEEXTENSIOM), "ServiceExtension", true);
        }
    }
}

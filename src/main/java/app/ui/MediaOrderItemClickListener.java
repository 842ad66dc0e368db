/*
 * Handles taps on the media order list. In delete mode a tap asks for confirmation before deleting
 * that order. Otherwise it selects the order and opens the transfer screen in media-transfer mode.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ItemClickSupport;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SessionType;

public class MediaOrderItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final MediaTransferListFragment fragment;

    public MediaOrderItemClickListener(MediaTransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // The position indexes filteredOrders, so that list must match the rows currently shown. A
        // stale list picks the wrong order or throws IndexOutOfBoundsException.
        Videochatorder order = fragment.filteredOrders.get(position);
        if (fragment.deleteMode) {
            // The first button deletes through DeleteOrderConfirmListener, and the second goes to
            // MediaOrderDeleteCancelListener.
            DialogUtils.showTwoButtonDialog(
                    fragment.getContext(),
                    "Achtung",
                    "Wenn Sie diesen Auftrag löschen, können Sie und der Kunde diesen nicht mehr aufrufen und alle dazugehörigen Daten werden gel\u00f6scht. Wirklich l\u00f6schen?",
                    "Löschen",
                    new DeleteOrderConfirmListener(fragment, order),
                    "Abbrechen",
                    new MediaOrderDeleteCancelListener(fragment)
            );
        } else {
            // The order is stored in the shared view model before the new fragment is created and
            // shown.
            fragment.viewModel.selectedOrder = order;
            fragment.getMainActivity().showFragment(
                    TransferFragment.newInstance(SessionType.MEDIATRANSFER),
                    "MediaTransferFragment",
                    true
            );
        }
    }
}

package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import java.util.ArrayList;
import java.util.List;

import api.SetUsersForOrderHandler;
import api.VideochatApi;
import app.adapters.OptionItem;

/**
 * Collects the keys of the selected options and posts them as user uids for the currently selected
 * order.
 */
public class SaveUsersClickListener implements View.OnClickListener {
    public final TransferForwardFragment fragment;

    public SaveUsersClickListener(TransferForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<String> selectedIds = new ArrayList<>();

        for (OptionItem item : this.fragment.items) {
            if (item.isSelected) {
                selectedIds.add(item.key);
            }
        }

        TransferForwardFragment self = fragment;
        {
            self.showLoading();

            Videochatorder selectedOrder
                    = self.appointmentViewModel.getSelectedOrder();
            VideochatApi api = NH_Application.api;
            Integer orderUid = selectedOrder.getUid();
            OrderResultCallback orderResultCallback = new OrderResultCallback(self);
            m8.h_2 params = api.createParams();
            // getSelectedOrder must not return null, because getUid is called on its result.
            params.f("order_uid", orderUid);
            m8.d_2 uids = new m8.d_2();
            for (int i = 0; i < selectedIds.size(); i++) {
                // Each key has to be a decimal integer string, or parseInt throws
                // NumberFormatException. An empty selection still sends an empty uids list.
                uids.f(Integer.parseInt(selectedIds.get(i)));
            }
            params.a.put("uids", uids);
            api.client.post(api.baseUrl, "/api/3.0/videochatorders/setusersfororder", params,
                    new SetUsersForOrderHandler(api, orderResultCallback));
        }
    }
}

/*
 * Saves the users picked on the transfer forward screen. The keys of selected OptionItems are
 * collected in list order, parsed as integers and posted with the selected order's uid to
 * setusersfororder. OrderResultCallback, wrapped in NullStringPassCallback, closes the screen on
 * success.
 */
package app.ui;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import java.util.ArrayList;
import java.util.List;

import api.NullStringPassCallback;
import api.VideochatApi;
import app.adapters.OptionItem;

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
            VideochatApi api = NH_Application.apiService;
            Integer orderUid = selectedOrder.getUid();
            OrderResultCallback orderResultCallback = new OrderResultCallback(self);
            JsonObject params = api.buildCommonParams();
            params.addProperty("order_uid", orderUid);
            JsonArray uids = new JsonArray();
            for (int i = 0; i < selectedIds.size(); i++) {
                // Each key must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException. Keys "12" and "7" become uids [12, 7], and with nothing
                // selected an empty array is sent.
                uids.add(Integer.parseInt(selectedIds.get(i)));
            }
            params.add("uids", uids);
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/setusersfororder", params,
                    new NullStringPassCallback(api, orderResultCallback));
        }
    }
}

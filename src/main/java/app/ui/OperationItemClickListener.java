/*
 * Handles taps on the order's operation list. With service selection on, a tap deletes that
 * operation on the server and leaves selection mode. Otherwise it opens TransferOperationFragment
 * for the tapped operation.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.activity.MainActivity;

import api.SingleOrderVideochatCallback;
import api.VideochatApi;
import app.ui2.ItemClickSupport;
import com.google.gson.JsonObject;

public class OperationItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final TransferFragment fragment;

    public OperationItemClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        if (fragment.serviceSelected) {
            // Despite its name, this holds the operation uid, which is sent as "operationUid". For
            // example, position 2 sends serviceItems.get(2).operation.getUid().
            Integer appointmentId = fragment.serviceItems.get(position).operation.getUid();
            fragment.showLoading();
            VideochatApi api = NH_Application.apiService;
            Integer orderUid = fragment.getOrder().getUid();
            OperationDeleteCallback callback = new OperationDeleteCallback(fragment);
            JsonObject params = api.buildCommonParams();
            params.addProperty("order_uid", orderUid);
            params.addProperty("operationUid", appointmentId);
            // The deletion reply reaches OperationDeleteCallback through
            // SingleOrderVideochatCallback.
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/deleteoperation", params, new SingleOrderVideochatCallback(api, callback));
            // Selection mode is switched off right after enqueuing, so one tap deletes at most one
            // operation per selection session.
            TransferFragment.toggleServiceSelection(fragment);
        } else {
            Integer operationUid = fragment.serviceItems.get(position).operation.getUid();
            MainActivity mainActivity = fragment.getMainActivity();
            Fragment newFragment = new TransferOperationFragment();
            Bundle bundle = new Bundle();
            // putInt unboxes the uid, so a null uid throws here. The new fragment finds the value
            // under "operation_params".
            bundle.putInt("operation_params", operationUid);
            newFragment.setArguments(bundle);
            mainActivity.showFragment(newFragment, "TransferFragment", true);
        }
    }
}

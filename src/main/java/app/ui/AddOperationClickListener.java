/*
 * Creates a blank operation on the current order when clicked, then leaves service-selection mode
 * if it was on. The request carries the common API parameters plus the order uid, an empty comment
 * and title, and zero price and status; the reply goes through NewOperationCallback to an
 * OperationAddCallback bound to the fragment.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;

import api.NewOperationCallback;
import api.VideochatApi;
import com.google.gson.JsonObject;

public class AddOperationClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public AddOperationClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The loader is shown before the request, and hiding it is left to the callback.
        fragment.showLoading();
        VideochatApi api = NH_Application.apiService;
        Integer orderUid = fragment.getOrder().getUid();
        OperationAddCallback callback = new OperationAddCallback(fragment);
        JsonObject params = api.buildCommonParams();
        params.addProperty("order_uid", orderUid);
        params.addProperty("comment", "");
        Integer zero = 0;
        params.addProperty("price", zero);
        params.addProperty("status", zero);
        params.addProperty("title", "");
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/addoperation", params, new NewOperationCallback(api, callback));
        // enqueue returns before the reply arrives, so this toggle runs right away, not after the
        // operation exists.
        if(fragment.serviceSelected) {
            TransferFragment.toggleServiceSelection(fragment);
        }
    }
}

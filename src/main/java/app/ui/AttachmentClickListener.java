/*
 * Opens the order's attachment if it has one, otherwise asks the server for an upload link for the
 * order.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import api.VideochatApi;
import app.ui.handlers2.BaseActivity;
import com.google.gson.JsonObject;
import util.StringUtils;

public class AttachmentClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public AttachmentClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Videochatorder order = fragment.getOrder();
        // An attachment string that StringUtils treats as empty takes the upload-link branch.
        if (!StringUtils.isEmpty(order.getAttachement())) {
            if (fragment.getActivity() != null) {
                // If the host is missing or is not a BaseActivity, the click does nothing and no
                // loader is shown.
                if (fragment.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) fragment.getActivity()).openUrl(order.getAttachement());
                }
            }
        } else {
            fragment.showLoading();
            VideochatApi api = NH_Application.apiService;
            Integer orderUid = fragment.getOrder().getUid();
            // The simple name refers to the UploadLinkCallback in this package. The API-side class
            // of the same name is written fully qualified below and wraps it.
            UploadLinkCallback callback = new UploadLinkCallback(fragment);
            JsonObject params = api.buildCommonParams();
            params.addProperty("order_uid", orderUid);
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/getUploadLink", params, new api.UploadLinkCallback(api, callback));
        }
    }
}

package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import api.UploadLinkResponseHandler;
import api.VideochatApi;
import app.ui.handlers2.BaseActivity;
import m8.h_2;
import u3.o5_2;

public class AttachmentClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public AttachmentClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * If the order already has an attachment URL, it is opened; otherwise an upload link is
     * requested.
     */
    @Override
    public void onClick(View view) {
        Videochatorder order = fragment.getOrder();
        if (!o5_2.g(order.getAttachement())) {
            // Opening the URL needs a BaseActivity host; with any other host, or none, the tap
            // does nothing.
            if (fragment.o() != null) {
                if (fragment.o() instanceof BaseActivity) {
                    ((BaseActivity) fragment.o()).openUrl(order.getAttachement());
                }
            }
        } else {
            fragment.showLoading();
            VideochatApi api = NH_Application.videochatApi;
            Integer orderUid = fragment.getOrder().getUid();
            UploadLinkCallback callback = new UploadLinkCallback(fragment);
            h_2 params = api.createParams();
            params.f("order_uid", orderUid);
            api.httpClient.a(api.baseUrl, "/api/3.0/videochatorders/getUploadLink", params, new UploadLinkResponseHandler(api, callback));
        }
    }
}

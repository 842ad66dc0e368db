/*
 * Handles taps on TransferFragment's media rows. In selection mode, a tap queues deletion of that
 * medium on the server through deleteMedia and then calls toggleMediaSelection. Otherwise, when
 * the host is a BaseActivity, the tap opens the medium's link.
 */
package app.ui;

import android.view.View;

import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaType;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;

import api.SkipResponseCallback;
import api.VideochatApi;
import app.adapters.MediumItem;
import app.ui.handlers2.BaseActivity;
import app.ui2.ItemClickSupport;
import util.StringUtils;

public class MediaItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final TransferFragment fragment;

    public MediaItemClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        TransferFragment self = fragment;
        final MediumItem item = self.mediaItems.get(position);
        // mediaSelected decides between deleting and opening. toggleMediaSelection runs right
        // after the request is queued, not after it completes.
        if (self.mediaSelected) {
            {
                Medium medium = item.medium;
                self.showLoading();
                VideochatApi api = NH_Application.apiService;
                Integer orderUid = self.getOrder().getUid();
                Integer mediaUid = medium.getUid();
                MediumDeleteCallback mediumDeleteCallback = new MediumDeleteCallback(
                        self
                        , medium
                );
                JsonObject params = api.buildCommonParams();
                params.addProperty("order_uid", orderUid);
                params.addProperty("mediaUid", mediaUid);
                // The delete request carries the order uid and the medium uid alongside the common
                // params, and MediumDeleteCallback is wrapped in SkipResponseCallback.
                api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/deleteMedia", params,
                        new SkipResponseCallback(api, mediumDeleteCallback));
            }
            self.toggleMediaSelection();
        } else if (self.getActivity() != null
                && self.getActivity()
                instanceof BaseActivity) {
            Medium medium2 = item.medium;
            // A medium without a poster is never opened, even a video with a URL. A video opens
            // its URL, and any other type opens its poster.
            if (medium2 != null
                    && !StringUtils.isEmpty(
                    medium2.getPoster())) {
                if (item.medium.getMediaType() == MediaType.VIDEO) {
                    if (!StringUtils.isEmpty(item.medium.getUrl())) {
                        ((BaseActivity)
                                (self.getActivity())).openUrl(
                                item.medium.getUrl());
                    }
                } else if (!StringUtils.isEmpty(item.medium.getPoster())) {
                    ((BaseActivity)
                            (self.getActivity())).openUrl(
                            item.medium.getPoster());
                }
            }
        }
    }
}

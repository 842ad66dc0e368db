/*
 * API callback for a TransferFragment media-file request. On failure it logs and hides the loading
 * state. On success it marks the returned MediaFile COMPLETED, queues the file given at
 * construction, reloads orders and hides loading. Both paths return early once the fragment is
 * detached.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaFileStatus;
import com.quateren.quateren_videochat.backend_sdk.models.mediafiles.MediaFile;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;

public class MediaFileCallback implements ApiCallback {

    public final TransferFragment fragment;
    public final MediaFile mediaFile;

    public MediaFileCallback(TransferFragment transferFragment, MediaFile mediaFile) {
        this.fragment = transferFragment;
        this.mediaFile = mediaFile;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        if (!fragment.isAdded()) return;
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object obj, Boolean isJSONString) {
        MediaFile updatedMediaFile = (MediaFile) obj;
        Objects.toString(updatedMediaFile);

        if (!fragment.isAdded()) return;
        updatedMediaFile.setInternalStatus(MediaFileStatus.COMPLETED);
        this.fragment.saveFileToQueue(mediaFile);
        // The reload is started before hideLoading, so the indicator clears only after the reload
        // request has gone out.
        this.fragment.orderViewModel.loadOrders();
        this.fragment.hideLoading();
    }
}

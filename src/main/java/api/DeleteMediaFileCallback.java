/*
 * Turns the reply to a media-file delete request into a result for the wrapped callback. onFailure
 * logs the transport error and passes it on, while onSuccess parses the reply text as a
 * DeleteOrder with the service's Gson and then either reports a server error or hands back the
 * MediaFile this wrapper was built with.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;
import com.quateren.quateren_videochat.backend_sdk.models.mediafiles.MediaFile;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class DeleteMediaFileCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;
    /**
     * Returned to the caller on success in place of the parsed reply, so the caller gets back the
     * same file object it asked to delete.
     */
    public final MediaFile file;

    public DeleteMediaFileCallback(VideochatApi service, ApiCallback callback, MediaFile file) {
        this.service = service;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        callback.onFailure(errorType);
    }

    @Override
    public void onSuccess(Object string, Boolean isProgressCancelled) {
        String response = (String) string;

        DeleteOrder order = new JsonParser(service.gson).parse(response, DeleteOrder.class);
        // The null check runs first, so a reply with no errors field goes to the success branch;
        // an empty list of size 0 does too.
        if (order.getErrors() != null && order.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, order.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            callback.onSuccess(file, isProgressCancelled);
        }
    }
}

/*
 * Reads the internal status out of a RootBaseModel reply and passes only that value to the wrapped
 * callback. Transport failures are logged and forwarded with their original ErrorType.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.RootBaseModel;
import json.JsonParser;

public class InternalStatusCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public InternalStatusCallback(VideochatApi service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        callback.onFailure(errorType);
    }

    @Override
    public void onSuccess(Object string, Boolean isProgressCancelled) {
        String response = (String) string;

        RootBaseModel model = new JsonParser(service.gson).parse(response, RootBaseModel.class);
        // Unlike InternalStatusMessageCallback, a server error here shows no toast, and the caller
        // only receives SERVER_ERROR_RESPONSE.
        if (model.getErrors() != null && model.getErrors().size() > 0) {
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            // Walks from data to videochatapp to the internal status, and only that value reaches
            // the caller.
            callback.onSuccess(model.getData().getVideochatapp().getInternalStatus(), isProgressCancelled);
        }
    }
}

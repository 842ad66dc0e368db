/*
 * Sits between the transport layer and a caller-supplied ApiCallback. onFailure logs the ErrorType
 * and hands it on unchanged. onSuccess expects the reply as a String, decodes it with the
 * service's Gson, and picks one of two outcomes from the errors list.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.recording.Recording;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

/**
 * Parses the response of a stop request and, on success, passes the whole parsed Recording
 * object to the caller.
 */
public class RecordingStopCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public RecordingStopCallback(VideochatApi service, ApiCallback callback) {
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

        Recording recording = new JsonParser(service.gson).parse(response, Recording.class);
        // When errors are present, the user sees the reply's message as a toast and the caller
        // gets SERVER_ERROR_RESPONSE; a null or empty list counts as success.
        if (recording.getErrors() != null && recording.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, recording.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            callback.onSuccess(recording, isProgressCancelled);
        }
    }
}

/*
 * Parses a raw response into RootBaseModel and forwards only the token of its Videochatapp object
 * to the delegate, not the whole object. A reply with errors instead shows a toast and fails with
 * SERVER_ERROR_RESPONSE. Transport failures are forwarded.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.RootBaseModel;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class VideochatTokenCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;

    public VideochatTokenCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
        this.api = videochatApi;
        this.delegate = apiCallback;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        this.delegate.onFailure(errorType);
    }

    @Override
    public void onSuccess(String json, Boolean cached) {
        RootBaseModel rootBaseModel = new JsonParser(this.api.gson).parse(json, RootBaseModel.class);
        // A null or empty errors list lets the reply through to the token lookup.
        if (rootBaseModel.getErrors() != null && rootBaseModel.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, rootBaseModel.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
            return;
        }
        this.delegate.onSuccess(rootBaseModel.getData().getVideochatapp().getToken(), cached);
    }
}

/*
 * Parses a raw response into Calls and hands getData().getCalls() to the delegate. A non-empty
 * errors list instead shows the server message as a toast and fails with SERVER_ERROR_RESPONSE.
 * Transport failures are forwarded as they arrive.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.calls.Calls;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class CallsCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;

    public CallsCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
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
        Calls calls = new JsonParser(this.api.gson).parse(json, Calls.class);
        // The check treats a null list and a list of size 0 alike, so both lead to the success
        // branch.
        if (calls.getErrors() != null && calls.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, calls.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            this.delegate.onSuccess(calls.getData().getCalls(), cached);
        }
    }
}

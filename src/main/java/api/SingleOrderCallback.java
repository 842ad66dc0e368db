/*
 * Parses a raw response into SingleOrder and forwards the single Videochatorder from its data to
 * the delegate. If the errors list has entries, the message is toasted and the delegate gets
 * SERVER_ERROR_RESPONSE instead. Transport failures are forwarded after logging.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.SingleOrder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class SingleOrderCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;

    public SingleOrderCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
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
        SingleOrder singleOrder = new JsonParser(this.api.gson).parse(json, SingleOrder.class);
        // A null errors list is checked first, so a reply without that field is treated as
        // success.
        if (singleOrder.getErrors() != null && singleOrder.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, singleOrder.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            this.delegate.onSuccess(singleOrder.getData().getVideochatorder(), cached);
        }
    }
}

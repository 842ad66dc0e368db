/*
 * Parses a raw response into Order and forwards getData().getVideochatorders(), the order list, to
 * the delegate. A reply with errors leads to a toast of its message and a SERVER_ERROR_RESPONSE
 * failure. Transport failures are logged and forwarded.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.orders.Order;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class OrderCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;

    public OrderCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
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
        Order order = new JsonParser(this.api.gson).parse(json, Order.class);
        // Only a non-null errors list with at least one entry rejects the reply; null or empty
        // lets it through.
        if (order.getErrors() != null && order.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, order.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            this.delegate.onSuccess(order.getData().getVideochatorders(), cached);
        }
    }
}

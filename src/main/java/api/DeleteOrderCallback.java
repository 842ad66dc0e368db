/*
 * Wraps another ApiCallback for an order delete request. Failures are logged and passed through
 * unchanged. A successful reply string is parsed with the service's Gson into a DeleteOrder, which
 * is forwarded whole unless its errors list holds entries.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class DeleteOrderCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public DeleteOrderCallback(VideochatApi service, ApiCallback callback) {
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

        DeleteOrder order = new JsonParser(service.gson).parse(response, DeleteOrder.class);
        // A reply with one error entry gives size 1 > 0, so the user sees the reply's message as a
        // toast and the caller gets SERVER_ERROR_RESPONSE instead of the order.
        if (order.getErrors() != null && order.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, order.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            callback.onSuccess(order, isProgressCancelled);
        }
    }
}

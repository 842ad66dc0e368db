/*
 * Unwraps a SingleOrder reply to its video chat order. onSuccess parses the reply text with the
 * Gson owned by the VideochatApi, then either forwards the order under data or, for a reply with
 * error entries, shows its message in a toast and signals SERVER_ERROR_RESPONSE. onFailure just
 * logs the transport ErrorType and passes it on.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.SingleOrder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class SingleOrderVideochatCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public SingleOrderVideochatCallback(VideochatApi service, ApiCallback callback) {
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

        SingleOrder singleOrder = new JsonParser(service.gson).parse(response, SingleOrder.class);
        // A missing errors field is checked before its size, so such a reply takes the success
        // branch.
        if (singleOrder.getErrors() != null && singleOrder.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, singleOrder.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            callback.onSuccess(singleOrder.getData().getVideochatorder(), isProgressCancelled);
        }
    }
}

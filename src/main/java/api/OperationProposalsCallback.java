/*
 * Converts a proposals reply into the operation categories for the wrapped callback. The reply
 * string is parsed with the Gson instance held by the VideochatApi. A non-empty errors list shows
 * the reply's message as a toast and reports SERVER_ERROR_RESPONSE. Transport failures are logged
 * and forwarded.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.operations.OperationProposals;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class OperationProposalsCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public OperationProposalsCallback(VideochatApi service, ApiCallback callback) {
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

        OperationProposals proposals = new JsonParser(service.gson).parse(response, OperationProposals.class);
        if (proposals.getErrors() != null && proposals.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, proposals.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            // Only the operation categories under data are passed on, and the other fields of the
            // reply are dropped.
            callback.onSuccess(proposals.getData().getOperationCategories(), isProgressCancelled);
        }
    }
}

/*
 * Parses the reply to an operation creation request as a NewOperation and forwards only the
 * operation found under its data. An errors list with entries instead triggers an error toast and
 * SERVER_ERROR_RESPONSE. Transport failures are logged and passed on with their original
 * ErrorType.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.newoperation.NewOperation;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class NewOperationCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public NewOperationCallback(VideochatApi service, ApiCallback callback) {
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

        NewOperation newOperation = new JsonParser(service.gson).parse(response, NewOperation.class);
        if (newOperation.getErrors() != null && newOperation.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, newOperation.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            // The caller receives the nested operation object, so it never sees the reply's
            // message or errors.
            callback.onSuccess(newOperation.getData().getOperation(), isProgressCancelled);
        }
    }
}

/*
 * Turns a VoIP reply string into a Voip object through the service's Gson and forwards it whole.
 * If its errors list holds entries, the user sees the reply's message as a toast and the caller
 * gets SERVER_ERROR_RESPONSE instead. Transport failures are logged and passed on.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.voip.Voip;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class VoipCallback implements ApiCallback {
    public final VideochatApi service;
    public final ApiCallback callback;

    public VoipCallback(VideochatApi service, ApiCallback callback) {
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

        Voip voip = new JsonParser(service.gson).parse(response, Voip.class);
        // Checking for null first keeps a reply without an errors field on the success path.
        if (voip.getErrors() != null && voip.getErrors().size() > 0) {
            DialogUtils.showErrorToast(service.context, voip.getMessage());
            callback.onFailure(ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            callback.onSuccess(voip, isProgressCancelled);
        }
    }
}

/*
 * Parses a raw response into Appoinments and forwards its appointment list to the delegate. A
 * response that carries errors instead shows the server message as a toast and fails with
 * SERVER_ERROR_RESPONSE. Transport failures are passed through unchanged.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appoinments;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class AppointmentsCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;

    public AppointmentsCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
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
        Appoinments appoinments = new JsonParser(this.api.gson).parse(json, Appoinments.class);
        // A null or empty errors list counts as success, while a single entry rejects the whole
        // response.
        if (appoinments.getErrors() != null && appoinments.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, appoinments.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            this.delegate.onSuccess(appoinments.getData().getAppointments(), cached);
        }
    }
}

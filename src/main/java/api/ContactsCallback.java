/*
 * Parses a raw response into OrderForwardContacts and forwards the companies list from its data to
 * the delegate. When the errors list has entries, the message is shown as a toast and the delegate
 * receives SERVER_ERROR_RESPONSE instead. Transport failures pass straight through after logging.
 */
package api;

import com.quateren.quateren_videochat.backend_sdk.models.orderForwardContacts.OrderForwardContacts;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;

public class ContactsCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;

    public ContactsCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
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
        OrderForwardContacts orderForwardContacts = new JsonParser(this.api.gson).parse(json, OrderForwardContacts.class);
        // An empty errors array in the reply still counts as success here; only one or more
        // entries reject it.
        if (orderForwardContacts.getErrors() != null && orderForwardContacts.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, orderForwardContacts.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            this.delegate.onSuccess(orderForwardContacts.getData().getCompanies(), cached);
        }
    }
}

/*
 * Reports success with a null result whenever the body string is non-null, including an empty
 * string, and fails with SERVER_ERROR_RESPONSE when it is null. Upstream failures are forwarded.
 */
package api;

public class NullStringPassCallback implements ApiCallback<String>{
    public final ApiCallback delegate;

    public NullStringPassCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
        this.delegate = apiCallback;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        this.delegate.onFailure(errorType);
    }

    @Override
    public void onSuccess(String json, Boolean cached) {
        if (json == null) {
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
        } else {
            this.delegate.onSuccess(null, cached);
        }

    }
}

/*
 * Ignores the response body and reports success with a null result, keeping the cached flag.
 * Failures are forwarded unchanged.
 */
package api;

public class PassThroughCallback implements ApiCallback<String> {
    public final ApiCallback delegate;

    public PassThroughCallback(VideochatApi videochatApi, ApiCallback apiCallback) {
        this.delegate = apiCallback;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        this.delegate.onFailure(errorType);
    }

    @Override
    public void onSuccess(String json, Boolean cached) {
        // Even a null body string reaches onSuccess here, unlike in NullStringCallback.
        this.delegate.onSuccess(null, cached);
    }
}

/*
 * Passes to the wrapped callback only whether a request succeeded. Transport failures are logged
 * with their ErrorType and forwarded unchanged.
 */
package api;

public class SkipResponseCallback implements ApiCallback {
    public final ApiCallback callback;

    public SkipResponseCallback(VideochatApi service, ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        callback.onFailure(errorType);
    }

    @Override
    public void onSuccess(Object string, Boolean isProgressCancelled) {
        // The response body is not inspected; any success is reported as true.
        String response = (String) string;
        // isProgressCancelled is passed through exactly as received.
        callback.onSuccess(Boolean.TRUE, isProgressCancelled);
    }
}

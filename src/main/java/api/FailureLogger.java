package api;

import java.util.Objects;

public final class FailureLogger {
    /**
     * Every callback here calls this before it forwards a failure to its delegate.
     */
    public static void logFailure(String message, ApiCallback.ErrorType errorType, String param) {
        // The string is built but not used.
        Objects.toString(errorType);
    }
}

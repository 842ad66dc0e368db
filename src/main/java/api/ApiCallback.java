/*
 * Contract for asynchronous backend requests. A request reports either onFailure with an
 * ErrorType, or onSuccess with its result and a cached flag.
 */
package api;

public interface ApiCallback<T> {

    void onFailure(ErrorType errorType);

    void onSuccess(T result, Boolean cached);

    enum ErrorType {
        NO_INTERNET_PERMISSION,
        NO_CONNECTION,
        CONNECTION_CANCELED_BY_REMOTE,
        CANCELED,
        CLIENT_ERROR,
        NOT_ALLOWED,
        NOT_AUTHENTICATED,
        NOT_FOUND,
        RESOURCE_DESERIALIZATION,
        RESPONSE_IO,
        SERVER_MUTEX_LOCK,
        SERVER_EXTERNAL_TIMEOUT,
        SERVER_ERROR,
        UNKNOWN,
        SERVER_ERROR_RESPONSE,
        JSON_CAST_EXCEPTION_BASE_MODEL, NO_NEW_DATA
    }
}

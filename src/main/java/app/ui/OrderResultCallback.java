package app.ui;

import api.ApiCallback;
import api.FailureLogger;

/**
 * Handles the set-users-for-order result. isAdded() guards the UI in case the fragment has been
 * detached, and a success refreshes the screen.
 */
public class OrderResultCallback implements ApiCallback {
    public final TransferForwardFragment fragment;

    public OrderResultCallback(TransferForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType error) {
        FailureLogger.logFailure(
                "failure: ",
                error,
                ">");
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object successResponse, Boolean mustReload) {
        // The response is cast to String, so a success value of any other type throws
        // ClassCastException.
        String userUidAtachedToOrder = (String) successResponse;
        if (fragment.isAdded()) {
            fragment.dismissView();
            fragment.hideLoading();
        }
    }
}

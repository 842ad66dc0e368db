package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;

/**
 * Handles the result of submitting an order from the order screen; on success it tears down that
 * screen.
 */
public class SubmitOrderCallback implements ApiCallback {
    public final TransferFragment owner;

    public SubmitOrderCallback(TransferFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onFailure(ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        // A response that arrives after the fragment has left its activity stops here, so no view
        // work runs on a detached fragment.
        if(!owner.isAdded())
            return;
        owner.hideLoading();
    }

    @Override
    public void onSuccess(Object o, Boolean aBoolean) {
        // The cast throws ClassCastException if the result is not a DeleteOrder, and it runs
        // before the added check.
        DeleteOrder orders = (DeleteOrder) o;
        Objects.toString(orders);
        if(!owner.isAdded())
            return;
        // Destroys the view before hiding loading; both run only while the fragment is still
        // added.
        owner.callNavigateBack();
        owner.hideLoading();
    }
}

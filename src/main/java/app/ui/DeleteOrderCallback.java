/*
 * Backend callback for deleting an order from the media transfer list. On failure it logs the
 * error and hides the host's loading overlay; on success it reloads the orders through the host's
 * view model. Both paths leave the host alone once the fragment is no longer added.
 */
package app.ui;

import api.ApiCallback;
import api.FailureLogger;

import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;

import java.util.Objects;

public class DeleteOrderCallback implements ApiCallback {
    public final MediaTransferListFragment host;

    public DeleteOrderCallback(MediaTransferListFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType error) {
        FailureLogger.logFailure("failure: ", error, ">");
        if (!host.isAdded()) {
            return;
        }
        host.hideLoading();
    }


    @Override
    public void onSuccess(Object result, Boolean isFile) {
        // The result must be a DeleteOrder for this cast to succeed.
        DeleteOrder order = (DeleteOrder) result;

        Objects.toString(order);

        if (host.isAdded()) {
            host.viewModel.loadOrders();
        }
    }
}

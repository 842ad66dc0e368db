/*
 * Reacts to the result of adding an operation for TransferFragment. On success it has the order
 * view model reload orders and records the new operation's uid in pendingId. On failure it logs
 * the error and hides the fragment's loading indicator.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;

/**
 * Handles the response to adding an operation on the order screen.
 */
public class OperationAddCallback implements ApiCallback {

    @NonNull
    public final TransferFragment fragment;

    public OperationAddCallback(@NonNull TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorType errortype) {
        FailureLogger.logFailure("failure: ", errortype, ">");
        // The reply can arrive after the fragment is detached. UI work is then skipped, though the
        // failure is still logged.
        if (!fragment.isAdded()) return;
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object data, Boolean isAllData) {
        Operation operation = (Operation) data;
        Objects.toString(operation);
        if (fragment.isAdded()) {
            // load all orders to refresh
            fragment.orderViewModel.loadOrders();
            // This is set only while the fragment is attached; a late reply leaves pendingId
            // unchanged.
            fragment.pendingId = operation.getUid();
        }
    }
}

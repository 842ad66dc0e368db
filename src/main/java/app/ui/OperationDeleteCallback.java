package app.ui;

import androidx.annotation.NonNull;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;

/**
 * Handles the response to deleting an operation on the order screen by reloading all orders.
 */
public class OperationDeleteCallback implements ApiCallback {

    @NonNull
    public final TransferFragment fragment;

    public OperationDeleteCallback(@NonNull TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorType errortype) {
        // Logged before the isAdded check, so failures are recorded even for a detached fragment.
        FailureLogger.logFailure("failure: ", errortype, ">");
        // Skips UI work when the fragment is detached.
        if (!fragment.isAdded()) return;
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object data, Boolean isAllData) {
        // The response must be a Videochatorder or the cast fails; its contents are not used.
        Videochatorder order = (Videochatorder) data;
        Objects.toString(order);
        // Detached fragments skip the reload. Loading is not hidden on this success path.
        if (fragment.isAdded()) {
            // load all orders to refresh
            fragment.orderViewModel.loadOrders();
        }
    }
}

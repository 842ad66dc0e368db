/*
 * API callback for loading a video chat order. On success it stores the order in the owner's view
 * model, opens a TransferFragment for the SERVICEEXTENSIOM session type and hides loading. On
 * failure it logs and hides loading if the fragment is still added.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.SessionType;

import api.ApiCallback;
import api.FailureLogger;

import java.util.Objects;

public class VideochatOrderCallback implements ApiCallback {
    public final OrderListFragment owner;

    public VideochatOrderCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, Boolean flag) {
        Videochatorder order = (Videochatorder) result;
        Objects.toString(order);
        // The order is stored and the next screen opened only while isAdded() holds; otherwise the
        // result is dropped.
        if (owner.isAdded()) {
            // The order is stored before the next screen is created, so the view model already
            // holds it when that screen opens.
            owner.orderViewModel.selectedOrder = order;
            owner.getMainActivity().showFragment(TransferFragment.newInstance(SessionType.SERVICEEXTENSIOM), "ServiceExtension", true);
            owner.hideLoading();
        }

    }

    @Override
    public void onFailure(ErrorType error) {
        FailureLogger.logFailure("failure: ", error, ">");
        if (!owner.isAdded()) {
            return;
        }

        owner.hideLoading();
    }
}

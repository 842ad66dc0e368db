/*
 * Handles the reply to deleting an order from OrderListFragment. On failure it logs and, if the
 * fragment is still attached, ends loading. On success it leaves loading shown and asks the shared
 * MainViewModel to reload the orders.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;

public class OrderDeleteCallback implements ApiCallback {
    public final OrderListFragment fragment;

    public OrderDeleteCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        if(!fragment.isAdded())
            return;
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object o, Boolean aBoolean) {
        DeleteOrder orders = (DeleteOrder) o;
        Objects.toString(orders);
        if(!fragment.isAdded())
            return;
        fragment.orderViewModel.loadOrders();
    }
}

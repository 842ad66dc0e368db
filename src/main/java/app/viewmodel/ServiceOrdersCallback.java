/*
 * Handles a successful single-order reply by refreshing serviceExtensionOrders on the shared
 * MainViewModel, then reloading all orders through loadOrders. That reload republishes orders,
 * mediaTransferOrders and serviceExtensionOrders when it returns. A failure leaves every list as
 * it was.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import java.util.List;

import api.ApiCallback;

public class ServiceOrdersCallback implements ApiCallback {

    public final MainViewModel viewModel;

    public ServiceOrdersCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        final Videochatorder videochatorder = (Videochatorder) result;

        final List<Videochatorder> orderList = viewModel.getMediaTransferOrders().getValue();

        if (viewModel.serviceExtensionOrders == null) {
            viewModel.serviceExtensionOrders = new MutableLiveData<>();
        }
        viewModel.serviceExtensionOrders.setValue(orderList);
        // The saved operation reaches the screens through a reload.
        viewModel.loadOrders();
    }

    @Override
    public void onFailure(final ErrorType errorType) {

    }
}

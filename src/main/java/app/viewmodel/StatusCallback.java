/*
 * Publishes the AppStatusType returned by a status request into MainViewModel.status, creating it
 * on first use. Unlike setOnlineStatus, it applies the server's value directly and saves no
 * preference. A failure leaves the status unchanged.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;

import api.ApiCallback;

public class StatusCallback implements ApiCallback {

    public final MainViewModel viewModel;

    public StatusCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        AppStatusType status = (AppStatusType) result;

        if (viewModel.status == null) {
            viewModel.status = new MutableLiveData<>();
        }
        viewModel.status.setValue(status);
    }

    @Override
    public void onFailure(final ErrorType errorType) {
    }
}

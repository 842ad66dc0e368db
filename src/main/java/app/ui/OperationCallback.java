package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.appoinment.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.enums.SuccessStatus;
import com.quateren.quateren_videochat.utils.DialogUtils;

import api.ApiCallback;
import api.FailureLogger;
import io.quateren.quaterenVideoChat.R;
import u3.o5_2;

import java.util.Objects;

public class OperationCallback implements ApiCallback {
    public final AppointmentRequestFragment fragment;

    public OperationCallback(AppointmentRequestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Result is expected to be a Videochatapp; any other type fails the cast.
     */
    @Override
    public void onSuccess(Object result, Boolean fromCache) {
        Videochatapp response = (Videochatapp) result;

        Objects.toString(response);

        // Stops if the fragment is no longer added, because r() and the loader need a live host.
        if (!fragment.K()) {
            return;
        }

        if (response.getInternalStatus() == SuccessStatus.SUCCESS) {
            fragment.clearState();
        } else {
            // An unsuccessful response with an empty message shows nothing except the loader being
            // hidden.
            if (!o5_2.g(response.getMessage())) {
                DialogUtils.showErrorToast(fragment.r(), response.getMessage());
            }
        }
        fragment.hideLoading();
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // Logging runs before the added check, so failures are recorded even after the fragment
        // has gone.
        FailureLogger.logFailure("failure: ", errorType, ">");

        if (!fragment.K()) {
            return;
        }

        fragment.hideLoading();
        DialogUtils.showErrorToast(fragment.r(), fragment.E().getString(R.string.error_occurred));
    }
}

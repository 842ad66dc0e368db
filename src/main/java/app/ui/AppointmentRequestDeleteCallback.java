/*
 * Handles the reply to an appointment status change made from AppointmentRequestFragment. On
 * success it clears the fragment's state, otherwise it shows the server message as a toast. A
 * transport failure is logged and shows a generic error toast.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.appoinment.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.enums.SuccessStatus;
import com.quateren.quateren_videochat.utils.DialogUtils;

import api.ApiCallback;
import api.FailureLogger;
import io.quateren.quaterenVideoChat.R;
import android.text.TextUtils;

import java.util.Objects;

public class AppointmentRequestDeleteCallback implements ApiCallback {
    public final AppointmentRequestFragment fragment;

    public AppointmentRequestDeleteCallback(AppointmentRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result, Boolean fromCache) {
        Videochatapp response = (Videochatapp) result;

        Objects.toString(response);

        // Stops if the fragment is no longer added, because getContext() and the loader need a live host.
        if (!fragment.isAdded()) {
            return;
        }

        // Only SUCCESS clears state. Any other status with an empty or null message shows nothing,
        // but the loader is still hidden below.
        if (response.getInternalStatus() == SuccessStatus.SUCCESS) {
            fragment.clearState();
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                DialogUtils.showErrorToast(fragment.getContext(), response.getMessage());
            }
        }
        fragment.hideLoading();
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // Logging runs before the isAdded check, so failures are recorded even after the fragment
        // has gone.
        FailureLogger.logFailure("failure: ", errorType, ">");

        if (!fragment.isAdded()) {
            return;
        }

        fragment.hideLoading();
        DialogUtils.showErrorToast(fragment.getContext(), fragment.getResources().getString(R.string.error_occurred));
    }
}

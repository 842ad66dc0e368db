/*
 * Handles the API reply for an AppointmentFragment request. A failure is logged and shown as a
 * generic error toast. A success either closes the screen through resetAndClose or shows the
 * server message. Both paths stop early once the fragment is detached.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.appoinment.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.enums.SuccessStatus;
import com.quateren.quateren_videochat.utils.DialogUtils;

import io.quateren.quaterenVideoChat.R;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;
import android.text.TextUtils;

public class AppointmentDeleteCallback implements ApiCallback {

    public final AppointmentFragment fragment;

    public AppointmentDeleteCallback(AppointmentFragment appointmentFragment) {
        this.fragment = appointmentFragment;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        // Logging comes before the attach check, so failures are recorded even after the screen is
        // gone.
        FailureLogger.logFailure("failure: ", errorType, ">");
        // isAdded() guards against a fragment that is no longer attached.
        if (!fragment.isAdded()) return;

        fragment.hideLoading();
        DialogUtils.showErrorToast(fragment.getContext(),
                fragment.getResources().getString(R.string.error_occurred));
    }

    @Override
    public void onSuccess(Object obj, Boolean isJSONString) {
        Videochatapp response = (Videochatapp) obj;
        Objects.toString(response);

        if (!fragment.isAdded()) return;
        if (response.getInternalStatus() == SuccessStatus.SUCCESS) {
            fragment.resetAndClose();
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            DialogUtils.showErrorToast(fragment.getContext(), response.getMessage());
        }
        fragment.hideLoading();
    }
}

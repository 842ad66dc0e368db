/*
 * Handles the server's reply to accepting an appointment request for AppointmentRequestFragment.
 * Both callbacks check isAdded before touching the UI, because the reply can arrive after the
 * fragment has left its activity, when getContext is null and getResources throws. A SUCCESS
 * status opens a confirmation dialog whose OK button, through RefreshDialogListener, clears the
 * fragment's state. Any other status shows the server's message.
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

public class AcceptRequestCallback implements ApiCallback {
    public final AppointmentRequestFragment owner;

    public AcceptRequestCallback(AppointmentRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // Logging runs before the attached check, so failures are recorded even when no UI remains
        // to show them.
        FailureLogger.logFailure("failure: ", errorType, ">");
        if(!owner.isAdded())
            return;
        owner.hideLoading();
        DialogUtils.showErrorToast(owner.getContext(), owner.getResources().getString(R.string.error_occurred));
    }

    @Override
    public void onSuccess(Object o, Boolean isValid) {
        Videochatapp accept = (Videochatapp) o;
        Objects.toString(accept);
        if(owner.isAdded()) {
            if (accept.getInternalStatus() == SuccessStatus.SUCCESS) {
                DialogUtils.showOkDialog(
                        owner.getContext(),
                        owner.getResources().getString(R.string.accept_request_dialog_title),
                        owner.getResources().getString(R.string.accept_request_dialog_text),
                        new RefreshDialogListener(owner)
                );
            } else {
                // A non-success reply with a null or empty message shows no toast, but loading
                // still ends below.
                if (!TextUtils.isEmpty(accept.getMessage())) {
                    DialogUtils.showErrorToast(owner.getContext(), accept.getMessage());
                }
            }
            // Runs after either branch, so the loading state clears whether a dialog, a toast or
            // nothing was shown.
            owner.hideLoading();
        }
    }
}

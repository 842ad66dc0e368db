/*
 * Applies the result of a VoIP setting update to the face-to-face screen. On failure it logs,
 * hides loading, shows an error toast and reapplies the stored voipStatus. On success it hides
 * loading and sets whatever status the server reports.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;
import com.quateren.quateren_videochat.backend_sdk.models.voip.Voip;

import io.quateren.quaterenVideoChat.R;

import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;
import com.quateren.quateren_videochat.utils.DialogUtils;

/**
 * Handles the VoIP update request for the face-to-face screen; the status passed in is what gets
 * restored if the request fails.
 */
public class VoipUpdateCallback implements ApiCallback{

    public final Face2FaceFragment fragment;
    public final IntToBoolean voipStatus;

    public VoipUpdateCallback(Face2FaceFragment fragment, IntToBoolean voipStatus) {
        this.fragment = fragment;
        this.voipStatus = voipStatus;
    }

    @Override
    public void onFailure(ErrorType errortype) {
        FailureLogger.logFailure("failure: ", errortype, ">");
        // UI work is skipped once the fragment is detached; the same guard is used on the success
        // path.
        if (!fragment.isAdded()) return;
        fragment.hideLoading();
        DialogUtils.showErrorToast(fragment.getContext(), fragment.getResources().getString(R.string.error_occurred));
        fragment.updateInternalVoip(voipStatus);
    }

    @Override
    public void onSuccess(Object data, Boolean isAllData) {
        Voip voip = (Voip) data;
        Objects.toString(voip);
        if (fragment.isAdded()) {
            fragment.hideLoading();
            // check response
            if (voip.getData().getVideochatapp().getVoip()) {
                fragment.updateInternalVoip(IntToBoolean.YES);
            }else{
                fragment.updateInternalVoip(IntToBoolean.NO);
            }
        }
    }
}

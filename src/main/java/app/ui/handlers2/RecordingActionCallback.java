package app.ui.handlers2;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.recording.Recording;

import java.util.Objects;

import api.ApiCallback;

/**
 * Callback for a recording action; like RecordingRequestCallback, it only checks for a non-null
 * activity.
 */
public class RecordingActionCallback implements ApiCallback {

    public final ChatActivity activity;

    public RecordingActionCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // Throws NullPointerException when the listener was built with a null activity.
        Objects.requireNonNull(activity);
    }

    @Override
    public void onSuccess(Object returnObject, Boolean newToken) {
        // A wrong result type throws ClassCastException before the null check runs.
        Recording recording = (Recording) returnObject;
        Objects.requireNonNull(activity);
    }
}

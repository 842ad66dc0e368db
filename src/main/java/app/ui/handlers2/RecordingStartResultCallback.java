package app.ui.handlers2;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.recording.Recording;

import java.util.Objects;

import api.ApiCallback;

/**
 * Callback for the start-recording request; both outcomes only check that the activity reference is not
 * null.
 */
public class RecordingStartResultCallback implements ApiCallback {

    /**
     * Read only by the requireNonNull checks in both callbacks.
     */
    public final ChatActivity activity;

    public RecordingStartResultCallback(ChatActivity activity) {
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
        // Casting null succeeds and the result is never read, so a null answer passes without
        // error.
        Objects.requireNonNull(activity);
    }
}

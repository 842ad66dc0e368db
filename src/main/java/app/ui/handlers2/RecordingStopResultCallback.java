/*
 * Result of the stop-recording request; it leaves the UI untouched.
 */
package app.ui.handlers2;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.recording.Recording;

import java.util.Objects;

import api.ApiCallback;

/**
 * Callback for the stop-recording request; like RecordingStartResultCallback, it only checks for a non-null
 * activity.
 */
public class RecordingStopResultCallback implements ApiCallback {

    public final ChatActivity activity;

    public RecordingStopResultCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // Throws NullPointerException only if the callback was built with a null activity.
        Objects.requireNonNull(activity);
    }

    @Override
    public void onSuccess(Object returnObject, Boolean newToken) {
        // A non-null result that is not a Recording throws ClassCastException here; a null result
        // passes the cast.
        Recording recording = (Recording) returnObject;
        Objects.requireNonNull(activity);
    }
}

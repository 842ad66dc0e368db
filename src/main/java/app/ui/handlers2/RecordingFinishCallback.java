/*
 * Result of the request that finishes a recording. Success and failure both close the activity,
 * but only while it is still active.
 */
package app.ui.handlers2;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.recording.Recording;

import api.ApiCallback;

public class RecordingFinishCallback implements ApiCallback {

    public final ChatActivity activity;

    public RecordingFinishCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // If the activity is no longer active, nothing is done and the activity stays as it is.
        if (activity.isActive) {
            activity.finish();
        }
    }

    @Override
    public void onSuccess(Object returnObject, Boolean newToken) {
        Recording recording = (Recording) returnObject;
        if (activity.isActive) {
            activity.finish();
        }
    }

}

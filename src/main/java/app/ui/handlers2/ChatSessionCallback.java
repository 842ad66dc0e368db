/*
 * Result of the add-participants request. Success and failure end the same way: if the activity is
 * still active, the panel is switched with false and the loading overlay shown before the request
 * is hidden.
 */
package app.ui.handlers2;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;

import api.ApiCallback;

public class ChatSessionCallback implements ApiCallback {

    public final ChatActivity activity;

    public ChatSessionCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorType errorType) {
        // When the activity is no longer active the result is dropped and the UI is left as it is.
        if (activity.isActive) {
            ChatActivity.switchPanel(activity, false);
            activity.hideLoading();
        }
    }

    @Override
    public void onSuccess(Object returnObject, Boolean newToken) {
        Videochatapp videochatapp = (Videochatapp) returnObject;
        if (activity.isActive) {
            ChatActivity.switchPanel(activity, false);
            activity.hideLoading();
        }
    }
}

/*
 * Confirm button of the end-call dialog. If the publisher uses a CustomVideoCapturer it marks the
 * capturer inactive first, then disconnects the session and goes back.
 */
package app.ui.handlers2;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.utils.opentok.CustomVideoCapturer;

public class ChatEndCallListener implements DialogInterface.OnClickListener {

    public final ChatActivity activity;

    public ChatEndCallListener (ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other capturer type, or no publisher at all, skips straight to disconnecting.
        if (null != activity.publisher && activity.publisher.getCapturer() instanceof CustomVideoCapturer) {
            ((CustomVideoCapturer) activity.publisher.getCapturer()).setActive(false);
        }
        activity.disconnectSession();
        activity.onBackPressed();
    }
}

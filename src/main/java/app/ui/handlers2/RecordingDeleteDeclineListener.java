/*
 * Decline button of the recording-delete dialog; it opens the recording dialog again instead of
 * deleting.
 */
package app.ui.handlers2;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.activity.ChatActivity;

public class RecordingDeleteDeclineListener implements DialogInterface.OnClickListener {

    public final ChatActivity activity;

    public RecordingDeleteDeclineListener (ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.showRecordingDialog();
    }
}

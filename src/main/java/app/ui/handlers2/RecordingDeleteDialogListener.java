/*
 * Confirm button of the recording-delete dialog; it hands the archive to
 * ChatActivity.handleArchive with HandleRecordingType.DELETE.
 */
package app.ui.handlers2;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.enums.HandleRecordingType;

public class RecordingDeleteDialogListener implements DialogInterface.OnClickListener {

    public final ChatActivity activity;

    public RecordingDeleteDialogListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatActivity.handleArchive(activity, HandleRecordingType.DELETE);
    }
}

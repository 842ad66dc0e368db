/*
 * Same toggle as ChatItemClickListener, but for the adapter's index-based click interface.
 */
package app.ui.handlers2;

import app.adapters.OnItemClickListener;

import com.quateren.quateren_videochat.activity.ChatActivity;

public class ChatItemIndexListener implements OnItemClickListener {

    public final ChatActivity activity;

    public ChatItemIndexListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        ChatActivity.toggleParticipantSelected(activity, index);
    }
}

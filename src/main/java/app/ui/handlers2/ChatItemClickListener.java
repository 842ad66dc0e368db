/*
 * Turns a RecyclerView item click into a toggle of that position's participant selection in the
 * chat activity.
 */
package app.ui.handlers2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ItemClickSupport;

import com.quateren.quateren_videochat.activity.ChatActivity;

public class ChatItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final ChatActivity activity;

    public ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The adapter position is passed on unchanged as the participant index.
        ChatActivity.toggleParticipantSelected(activity, position);
    }
}

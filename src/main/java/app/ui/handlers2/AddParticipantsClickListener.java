package app.ui.handlers2;

import android.view.View;

import app.adapters.ShareContactItem;
import api.VideochatApi;
import api.NullStringCallback;
import api.params.IdList;
import api.params.RequestParams;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.activity.ChatActivity;

import java.util.ArrayList;

/**
 * Sends the checked participants to the server so they are added to the current chat session.
 */
public class AddParticipantsClickListener implements View.OnClickListener {

    public final ChatActivity activity;

    public AddParticipantsClickListener (ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // get list of selected participants (checked=true)
        ArrayList<String> additionalParticipants = new ArrayList<>();
        for (ShareContactItem item: activity.participants) {
            if (item.checked) {
                // The item name holds the participant id as text; it is parsed to an int further
                // down.
                additionalParticipants.add(item.name);
            }
        }

        // start request
        activity.showLoading();
        VideochatApi api = NH_Application.videochatApi;
        String sessionUid = activity.sessionUid;
        ChatSessionCallback callback = new ChatSessionCallback(activity);
        RequestParams params = api.newParams();
        params.addString("sessionUid", sessionUid);
        IdList participantIds = new IdList();
        for (int i = 0; i < additionalParticipants.size(); i++) {
            // A name that is not a decimal int throws NumberFormatException here, after
            // showLoading, so the overlay would stay visible.
            participantIds.add(Integer.parseInt(additionalParticipants.get(i)));
        }
        // The list goes straight into the values map because addString only handles strings.
        params.values.put("participantIds", participantIds);
        api.client.execute(api.baseUrl, "/api/3.0/videochatapp/addparticipanttosession", params,
                new NullStringCallback(api, callback));
    }
}

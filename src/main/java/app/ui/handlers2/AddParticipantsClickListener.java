/*
 * Adds the contacts checked in a chat activity to its running session. A click collects the
 * checked entries that are not headers, shows the loading overlay and enqueues a single request
 * carrying the session id and those entries as integer ids. The reply is handed to a
 * NullStringCallback wrapping a ChatSessionCallback, which switches the panel and hides the
 * overlay if the activity is still active.
 */
package app.ui.handlers2;

import android.view.View;

import app.adapters.ShareContactItem;
import api.VideochatApi;
import api.NullStringCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.activity.ChatActivity;

import java.util.ArrayList;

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
            // Header rows are skipped even when checked, and the entry's name is used as the
            // participant id, so it must hold a decimal integer.
            if (item.checked && !item.header) {
                additionalParticipants.add(item.name);
            }
        }

        // start request
        activity.showLoading();
        VideochatApi api = NH_Application.apiService;
        String sessionUid = activity.sessionUid;
        ChatSessionCallback callback = new ChatSessionCallback(activity);
        JsonObject params = api.buildCommonParams();
        params.addProperty("sessionUid", sessionUid);
        JsonArray participantIds = new JsonArray();
        for (int i = 0; i < additionalParticipants.size(); i++) {
            // Integer.parseInt turns "12" into 12 but throws NumberFormatException for a
            // non-numeric name, before anything is enqueued and after showLoading. With no checked
            // entries the array stays empty and the request is still sent.
            participantIds.add(Integer.parseInt(additionalParticipants.get(i)));
        }
        // The list goes in with add because addProperty only takes single values.
        params.add("participantIds", participantIds);
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/addparticipanttosession", params,
                new NullStringCallback(api, callback));
    }
}

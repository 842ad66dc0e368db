/*
 * Turns a Firebase snapshot of call ids into a backend request for their details. On each data
 * delivery the child keys are parsed as integers and posted as the callids array to the calls
 * endpoint. The api-level CallsCallback is given a view-model handler built on the fragment's
 * MainViewModel.
 */
package app.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.NH_Application;

import java.util.ArrayList;

import api.CallsCallback;
import api.VideochatApi;
import app.viewmodel.MainViewModel;

public class CallsLoadListener implements ValueEventListener {

    @NonNull
    public final Face2FaceFragment fragment;

    public CallsLoadListener(@NonNull Face2FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataevent) {
        Log.w("Face2FaceViewFragment", "loadPost:onDataChange");
        // collect the keys of all child entries as call ids
        ArrayList<Object> ids = new ArrayList<>();
        // Only the keys are read; an empty snapshot still sends a request with an empty array.
        for (DataSnapshot entry : dataevent.getChildren()) {
            ids.add(entry.getKey());
        }

        // request the details of the received calls
        MainViewModel viewModel = fragment.viewModel;
        VideochatApi api = NH_Application.apiService;
        // This CallsCallback comes from app.viewmodel and wraps the view model. The imported api
        // CallsCallback of the same name wraps it in turn for enqueue.
        app.viewmodel.CallsCallback handler = new app.viewmodel.CallsCallback(viewModel);
        JsonObject params = api.buildCommonParams();
        JsonArray callIds = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            // Each key must parse as an int; a non-numeric key throws NumberFormatException before
            // the request is sent.
            callIds.add(Integer.parseInt((String) ids.get(i)));
        }
        params.add("callids", callIds);
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/calls", params, new CallsCallback(api, handler));
    }

    @Override
    public void onCancelled(DatabaseError databaseerror) {
        // A cancelled listener only logs and leaves the view model untouched.
        Log.w("Face2FaceViewFragment", "loadPost:onCancelled", databaseerror.toException());
    }
}

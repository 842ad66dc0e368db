/*
 * Turns a Firebase snapshot of appointment ids into a backend request for their details. Each time
 * the watched location delivers data, the keys of its children are parsed as integers and sent as
 * the appointmentids array to the appointments endpoint. The api-level AppointmentsCallback is
 * given a view-model handler built on the fragment's MainViewModel.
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

import api.AppointmentsCallback;
import api.VideochatApi;
import app.viewmodel.MainViewModel;

public class AppointmentsLoadListener implements ValueEventListener {

    @NonNull
    public final Face2FaceFragment fragment;

    public AppointmentsLoadListener(@NonNull Face2FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataevent) {
        Log.w("Face2FaceViewFragment", "loadPost:onDataChange");
        // collect the keys of all child entries as appointment ids
        ArrayList<Object> ids = new ArrayList<>();
        // Only the keys are used and child values are ignored. An empty snapshot yields an empty
        // id array, which is still sent.
        for (DataSnapshot entry : dataevent.getChildren()) {
            ids.add(entry.getKey());
        }

        // request the details of the received appointments
        MainViewModel viewModel = fragment.viewModel;
        VideochatApi api = NH_Application.apiService;
        // Two classes share the name AppointmentsCallback. This one, from app.viewmodel, is built
        // on the view model; the imported api one wraps it and is what enqueue receives.
        app.viewmodel.AppointmentsCallback handler = new app.viewmodel.AppointmentsCallback(viewModel);
        JsonObject params = api.buildCommonParams();
        JsonArray appointmentIds = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            // Every key must be a decimal integer string. Any other key throws
            // NumberFormatException, and then no request is sent.
            appointmentIds.add(Integer.parseInt((String) ids.get(i)));
        }
        params.add("appointmentids", appointmentIds);
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/appointments", params, new AppointmentsCallback(api, handler));
    }

    @Override
    public void onCancelled(DatabaseError databaseerror) {
        // Cancellation is only logged; no request is made and the view model is left as it was.
        Log.w("Face2FaceViewFragment", "loadPost:onCancelled", databaseerror.toException());
    }
}

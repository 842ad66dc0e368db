package app.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.quateren.quateren_videochat.NH_Application;

import java.util.ArrayList;

import api.CallsCallback;
import api.VideochatApi;
import app.viewmodel.CallsResultHandler;
import app.viewmodel.MainViewModel;

/**
 * Receives the list of call ids from a data listener and requests the call details from the
 * backend.
 */
public class CallsLoadListener implements m6.h_2 {

    @NonNull
    public final Face2FaceFragment fragment;

    public CallsLoadListener(@NonNull Face2FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(m6.a_2 dataevent) {
        Log.w("Face2FaceViewFragment", "loadPost:onDataChange");
        // collect the keys of all child entries as call ids
        ArrayList<Object> ids = new ArrayList<>();
        // The key of each child entry is used as a call id, and the order of the entries is kept.
        for (y6.e_2 entry : dataevent.a) {
            m6.c_2 node = dataevent.b.b(entry.a.k);
            y6.c_2.f(entry.b);
            ids.add(node.c());
        }

        // request the details of the received calls
        MainViewModel viewModel = fragment.viewModel;
        VideochatApi api = NH_Application.api;
        CallsResultHandler handler = new CallsResultHandler(viewModel);
        m8.h_2 params = api.createParams();
        m8.d_2 callIds = new m8.d_2();
        for (int i = 0; i < ids.size(); i++) {
            // Every key has to be a numeric String: a key that is not a number throws
            // NumberFormatException, and a key of another type throws ClassCastException. With no
            // entries, an empty id list is still posted.
            callIds.f(Integer.parseInt((String) ids.get(i)));
        }
        params.a.put("callids", callIds);
        api.client.post(api.baseUrl, "/api/3.0/videochatapp/calls", params, new CallsCallback(api, handler));
    }

    /**
     * Only logs the error. The view model is left unchanged.
     */
    @Override
    public void b(m6.b_2 databaseerror) {
        Log.w("Face2FaceViewFragment", "loadPost:onCancelled", databaseerror.b());
    }
}

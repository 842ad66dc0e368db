package app.ui;

import android.widget.CompoundButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;

import api.VideochatApi;
import api.VoipCallback;

/**
 * Switch handler that shows the loading state and posts the new VoIP flag to the server. The
 * result reaches the fragment through VoipUpdateCallback, which also gets the old value.
 */
public final class VoipSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Face2FaceFragment fragment;

    public VoipSwitchListener(Face2FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean newValue) {
        Face2FaceFragment self = this.fragment;
        IntToBoolean voip;
        if (newValue) {
            voip = IntToBoolean.YES;
        } else {
            voip = IntToBoolean.NO;
        }
        // The loading state goes up before the request is sent, so the callback is the one that
        // has to clear it.
        self.showLoading();
        VideochatApi api = NH_Application.apiService;
        VoipUpdateCallback voipUpdateCallback = new VoipUpdateCallback(self, voip == IntToBoolean.YES ? IntToBoolean.NO : IntToBoolean.YES);
        JsonObject params = api.buildCommonParams();
        if (voip == IntToBoolean.YES) {
            Boolean value = Boolean.TRUE;
            // The value is never null here, so the element is always a JsonPrimitive that wraps the
            // boolean.
            JsonElement element = value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
            params.add("voip", element);
        } else {
            Boolean value = Boolean.FALSE;
            JsonElement element = value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
            params.add("voip", element);
        }
        // The request is asynchronous, so the switch shows the new state before the server has
        // confirmed it.
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/setvoip", params, new VoipCallback(api, voipUpdateCallback));
    }
}

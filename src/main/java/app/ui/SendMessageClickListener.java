/*
 * Sends the typed invitation text for an appointment through the server, by SMS or by email, when
 * a dialog button is pressed. The text is read from the owner's messageEditText at click time, not
 * when the listener is built. SERVER_SMS posts appointmentUid, clientPhone and msgtext to the
 * sendsms endpoint and routes the reply to InviteSmsCallback. SERVER_EMAIL posts appointmentUid,
 * clientEmail and msgtext to sendemail and routes the reply to InviteEmailCallback. Any other
 * channel does nothing, and loading is shown only when a request is sent.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.utils.SharingMethod;

import api.VideochatApi;
import api.VideochatAppCallback;

public class SendMessageClickListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment owner;
    public final String phone;
    public final SharingMethod channel;
    public final Videochatapp appointment;
    public final String email;

    public SendMessageClickListener(Face2FaceFragment owner, SharingMethod channel, String phone, Videochatapp appointment, String email) {
        this.owner = owner;
        this.channel = channel;
        this.phone = phone;
        this.appointment = appointment;
        this.email = email;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String msg =owner.messageEditText.getText().toString();
        // The channel must not be null, since equals is called on it. The phone is ignored for
        // email, and the email is ignored for SMS.
        if (channel.equals(SharingMethod.SERVER_SMS)) {
            owner.showLoading();
            VideochatApi api = NH_Application.apiService;
            String uid = appointment.getUid();
            InviteSmsCallback callback = new InviteSmsCallback(owner);
            JsonObject params = api.buildCommonParams();
            params.addProperty("appointmentUid", uid);
            params.addProperty("clientPhone", phone);
            params.addProperty("msgtext", msg);
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/sendsms", params, new VideochatAppCallback(api, callback));

        } else if (channel.equals(SharingMethod.SERVER_EMAIL)) {
            owner.showLoading();
            VideochatApi api = NH_Application.apiService;
            String uid = appointment.getUid();
            InviteEmailCallback callback = new InviteEmailCallback(owner);
            JsonObject params = api.buildCommonParams();
            params.addProperty("appointmentUid", uid);
            params.addProperty("clientEmail", email);
            params.addProperty("msgtext", msg);
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/sendemail", params, new VideochatAppCallback(api, callback));
        }
    }
}

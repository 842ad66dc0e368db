/*
 * Dialog button handler that sends the appointment invitation by SERVER_SMS. It forwards the
 * channel set, name, mail and phone that were captured when the handler was built.
 */
package app.ui;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.utils.SharingMethod;

import java.util.EnumSet;

public class SmsInviteListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment owner;
    /**
     * Raw EnumSet of sharing channels, passed to sendAppointment unchanged.
     */
    public final EnumSet channels;
    public final String name;
    public final String mail;
    public final String phone;

    public SmsInviteListener(Face2FaceFragment owner, EnumSet channels, String name, String mail, String phone) {
        this.owner = owner;
        this.channels = channels;
        this.name = name;
        this.mail = mail;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sendAppointment(SharingMethod.SERVER_SMS, channels, name, mail, phone);
    }
}

/*
 * Feeds pushes built by push() into a MyFirebaseMessagingService started by Robolectric, then
 * inspects the notifications, pending intents and broadcasts it leaves. Call pushes are looked up
 * under CALL_ID, message pushes under the fixed id 222222222. Robolectric's shadows read back what
 * was posted, what a PendingIntent would start and which broadcasts went out. Each test gets a
 * fresh service from the @Before method.
 */
package com.quateren.quateren_videochat.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;

import app.ui2.PreferenceUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.quateren.quateren_videochat.activity.CallingActivity;
import com.quateren.quateren_videochat.activity.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.quateren.quaterenVideoChat.R;

/** Pushes as FCM hands them to MyFirebaseMessagingService, one of each type. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The id the tests expect for a call notification: the hash of sessionid "201" joined to
     * toksessionid "session-201", the two values push() always sends.
     */
    public static final int CALL_ID = ("201" + "session-201").hashCode();
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void startService() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void voipCallRingsUntilDeclinedFromTheNotification() {
        // voip "1" makes it a ringing call, unlike the plain notification of voip "0" in the next
        // test.
        service.onMessageReceived(push("call", "1"));
        Notification call = shadowOf(notifications).getNotification(CALL_ID);
        assertTrue((call.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(call.getChannelId()).getImportance());
        Intent fullScreen = shadowOf(call.fullScreenIntent).getSavedIntent();
        assertEquals(CallingActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("session-201", fullScreen.getStringExtra("call_toksessionid"));

        // The custom content view is inflated into a throwaway FrameLayout so its decline button
        // can be clicked as on screen.
        View buttons = call.contentView.apply(service, new FrameLayout(service));
        buttons.findViewById(R.id.btnDecline).performClick();
        // The click's work is posted to the main looper; idling it lets the cancel happen before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(CALL_ID));
    }

    @Test
    public void callWithoutVoipIsAPlainNotification() {
        service.onMessageReceived(push("call", "0"));
        Notification call = shadowOf(notifications).getNotification(CALL_ID);
        assertEquals("Anruf von Peter Lang", call.extras.getString(NotificationCompat.EXTRA_BIG_TEXT));
        assertNull(call.fullScreenIntent);
        Intent open = shadowOf(call.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Without this extra, tapping the notification opens the main screen and does not join the
        // call.
        assertFalse(open.hasExtra("call_sessionid"));
    }

    @Test
    public void callEndedCancelsTheCallAndTellsTheCallingScreen() {
        service.onMessageReceived(push("call", "1"));
        // A second push for the same ids must remove the ringing notification posted by the first.
        service.onMessageReceived(push("callangenommen", "1"));
        assertNull(shadowOf(notifications).getNotification(CALL_ID));
        List<Intent> sent = shadowOf(service.getApplication()).getBroadcastIntents();
        // The last broadcast is the one sent for the end of the call.
        Intent ended = sent.get(sent.size() - 1);
        assertEquals("push_broadcast_call_updateui", ended.getAction());
        assertEquals(service.getPackageName(), ended.getPackage());
        assertFalse(ended.getBooleanExtra("call_active", true));
    }

    @Test
    public void messagesShowABannerBroadcastAndANotification() {
        for (String type : new String[] {"success", "error", "something new"}) {
            service.onMessageReceived(push(type, "0"));
            // get(0) finds this push's broadcast only because the list is cleared at the end of
            // each loop.
            Intent banner = shadowOf(service.getApplication()).getBroadcastIntents().get(0);
            assertEquals("push_broadcast_updateui", banner.getAction());
            assertEquals(service.getPackageName(), banner.getPackage());
            // The expected extra is whatever PushType makes of the raw type, so the unknown type
            // is checked the same way.
            assertEquals(PushType.create(type).getValue(), banner.getStringExtra("type"));
            // All three types use the same id, so each post replaces the one before.
            Notification message = shadowOf(notifications).getNotification(222222222);
            assertEquals("Peter Lang", message.extras.getString(NotificationCompat.EXTRA_TITLE));
            shadowOf(service.getApplication()).clearBroadcastIntents();
        }
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceUtils.getPreference(service, "FCMPushtoken"));
    }

    /** A push as the backend sends it for call 201 of Peter Lang. */
    public static RemoteMessage push(String type, String voip) {
        return new RemoteMessage.Builder("123456@fcm.googleapis.com").addData("type", type).addData("voip", voip)
                .addData("title", "Peter Lang").addData("body", "Anruf von Peter Lang")
                .addData("sessionid", "201").addData("toksessionid", "session-201").build();
    }
}

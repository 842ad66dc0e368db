package com.quateren.quateren_videochat.utils.push;

import a0.k_2;
import a0.l_2;
import a0.m_2;
import a0.n_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quateren.quateren_videochat.activity.CallingActivity;
import com.quateren.quateren_videochat.activity.MainActivity;

import io.quateren.quaterenVideoChat.R;

import java.util.regex.Pattern;

import app.ui2.PreferenceUtils;

import text.StringUtils;

import u7.x_2;

/**
 * Receives push messages and turns them into channels, broadcasts and notifications; data-payload
 * fields take precedence over the notification payload for every setting read here.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public String soundKey = "sound";
    public String colorKey = "color";
    public String channelIdKey = "android_channel_id";
    public String channelNameKey = "android_channel_name";
    public static final int ZERO = 0;
    /**
     * Vibration timings in milliseconds; in a pattern array even positions are pauses and odd
     * positions are vibrations.
     */
    private static final long distanceBetweenLength = 500L;
    private static final long lengthOfDot = 100L;
    private static final long oneMinuteDelay = 1000L;


    @Override
    public void onMessageReceived(x_2 remoteMessage) {
        String from = remoteMessage.k.getString("from");

        // A message with both a data map and a notification payload reaches showNotification
        // twice; the same id is reused for calls, so the second post replaces the first.
        if (remoteMessage.f().size() > 0) {
            showNotification(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.l() != null) {
            String body = remoteMessage.l().b;
            showNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        // Only the fact of receipt is logged, never the token itself.
        Log.e("MyFirebaseMsgService", "Token received");
        // The token is stored under "FCMPushtoken"; readers of the preference must use the same
        // key.
        PreferenceUtils.setPreference(this, "FCMPushtoken", s);
    }

    /**
     * Falls back to the default when neither payload supplies a value or the value is empty, so
     * the channel constructor never gets an empty id.
     */
    public final String getChannelId(x_2 remoteMessage, String defaultValue) {
        String id = defaultValue;
        if (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey(channelIdKey)) {
            id = remoteMessage.f().get(channelIdKey);
        } else if (remoteMessage.l() != null) {
            id = remoteMessage.l().e;
        }
        if (StringUtils.isEmpty(id)) {
            id = defaultValue;
        }
        return id;
    }

    public final String getChannelName(x_2 remoteMessage, String defaultValue) {
        String value = defaultValue;
        if (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey(channelNameKey)) {
            value = remoteMessage.f().get(channelNameKey);
        } else if (remoteMessage.l() != null) {
            // The channel name falls back to the same notification field as the channel id, so
            // without a data entry the name equals the id.
            value = remoteMessage.l().e;
        }
        if (StringUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * The default applies only when the value is missing or empty; a present but malformed value
     * yields -1, which as an ARGB int is opaque white.
     */
    public final int getColor2(x_2 remoteMessage, int defaultValue) {
        String value;
        if (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey(colorKey)) {
            value = remoteMessage.f().get(colorKey);
        } else if (remoteMessage.l() != null) {
            value = remoteMessage.l().d;
        } else {
            return defaultValue;
        }
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Accepts #RRGGBB or #AARRGGBB, anything else yields -1
        if (Pattern.compile("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})$").matcher(value).matches()) {
            return Color.parseColor(value);
        }
        Log.w("ColorUtils", "parseHexToColor failed on: " + value);
        return -1;
    }

    public final Uri getSound(x_2 remoteMessage, Uri defaultValue) {
        Uri sound = defaultValue;
        String soundString;
        if (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey(soundKey)) {
            soundString = remoteMessage.f().get(soundKey);
        } else if (remoteMessage.l() != null) {
            soundString = remoteMessage.l().c;
        } else {
            return sound;
        }
        // "default" and empty both keep the caller's default rather than searching for a raw
        // resource by that name.
        if (StringUtils.isEmpty(soundString) || soundString.equals("default")) {
            return sound;
        }
        // getIdentifier returns 0 when no raw resource has that name, in which case the default is
        // kept.
        int resId = getResources().getIdentifier(soundString, "raw", getPackageName());
        if (resId != 0) {
            sound = Uri.parse("android.resource://io.quateren.quaterenVideoChat/" + resId);
        }
        return sound;
    }


    public final void showNotification(x_2 remoteMessage) {
        // A missing or unrecognised "voip" value means OFF, and a missing or unknown "type" means
        // UNKNOWN.
        VoipMode voipMode = VoipMode.create(
                (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey("voip"))
                        ? remoteMessage.f().get("voip")
                        : VoipMode.OFF.getValue()
        );
        PushType pushType = PushType.create(
                (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey("type"))
                        ? remoteMessage.f().get("type")
                        : PushType.UNKNOWN.getValue()
        );

        String title = (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey("title"))
                ? remoteMessage.f().get("title")
                : (remoteMessage.l() != null ? remoteMessage.l().a : "");

        String msg = (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey("body"))
                ? remoteMessage.f().get("body")
                : (remoteMessage.l() != null ? remoteMessage.l().b : "");

        String sessionId = (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey("sessionid"))
                ? remoteMessage.f().get("sessionid")
                : "";

        String toksessionId = (remoteMessage.f().size() > 0 && remoteMessage.f().containsKey("toksessionid"))
                ? remoteMessage.f().get("toksessionid")
                : "";

        // The notification id is derived from both session ids so that a later CALL_ENDED push for
        // the same session cancels the same notification; with both ids absent the key is empty
        // and every such push shares one id.
        String idKey = sessionId + toksessionId;
        int NotificationId = idKey.hashCode();

        String channel_name = null;
        String channel_id = null;
        int channel_importance = NotificationManager.IMPORTANCE_DEFAULT;
        Uri sound = null;
        long[] vibration_pattern = null;
        int light_color = 0;
        Intent intent = null;

        if (pushType == PushType.CALL) {
            if (voipMode == VoipMode.ON) {
                channel_name = getChannelName(remoteMessage, getString(R.string.default_notification_channel_name_calls));
                channel_id = getChannelId(remoteMessage, getString(R.string.default_notification_channel_id_calls));
                // The version check is redundant with the channel code below, which only runs on O
                // and later; importance is read only there.
                channel_importance = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
                sound = getSound(remoteMessage, Uri.parse("android.resource://io.quateren.quaterenVideoChat/2131755009"));
                light_color = getColor2(remoteMessage, getResources().getColor(R.color.notification_color));
                // One 100 ms buzz, then 500 ms pauses alternating with 1000 ms buzzes, giving a
                // repeated ringing pattern of roughly a minute and a half.
                vibration_pattern = new long[] {lengthOfDot,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay,
                        distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay, distanceBetweenLength, oneMinuteDelay};
            } else {
                channel_name = getChannelName(remoteMessage, getString(R.string.default_notification_channel_name));
                channel_id = getChannelId(remoteMessage, getString(R.string.default_notification_channel_id));
                channel_importance = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
                sound = getSound(remoteMessage, Uri.parse("android.resource://io.quateren.quaterenVideoChat/2131755009"));
                light_color = getColor2(remoteMessage, getResources().getColor(R.color.notification_color));
                // A single 100 ms pause followed by a 500 ms buzz.
                vibration_pattern = new long[]{lengthOfDot, distanceBetweenLength};
            }
        } else {
            // Non-call pushes, including CALL_ENDED, use the system channel and also notify any
            // in-app listener through the "push_broadcast_updateui" broadcast.
            channel_name = getChannelName(remoteMessage, getString(R.string.default_notification_channel_name_system));
            channel_id = getChannelId(remoteMessage, getString(R.string.default_notification_channel_id_system));
            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            light_color = getColor2(remoteMessage, getResources().getColor(R.color.notification_color_system));
            vibration_pattern = new long[]{lengthOfDot, distanceBetweenLength};

            intent = new Intent("push_broadcast_updateui");
            intent.putExtra("type", pushType.getValue());
            intent.putExtra("title", title);
            intent.putExtra("msg", msg);
            sendBroadcast(intent);
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channel settings must be in place before notify on O and later; once a channel exists,
        // later sound, light or vibration changes to the same id are ignored by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int notificationLichtColor = light_color;
            NotificationChannel mChannel = new NotificationChannel(channel_id, channel_name, channel_importance);
            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            mChannel.setSound(sound, att);
            mChannel.enableLights(true);
            mChannel.setLightColor(notificationLichtColor);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(vibration_pattern);
            if (notificationManager != null) {

                // Removes a channel under an older calls id so that it no longer appears in the
                // app's notification settings.
                if (notificationManager.getNotificationChannel(getString(R.string.default_notification_channel_id_calls_old)) != null) {
                    notificationManager.deleteNotificationChannel(getString(R.string.default_notification_channel_id_calls_old));
                }

                notificationManager.createNotificationChannel(mChannel);
            }
        }

        if (notificationManager != null) {
            // CALL_ENDED cancels the call notification by the same session-derived id and tells
            // the calling UI that the call is no longer active; no notification is posted.
            if (pushType == PushType.CALL_ENDED) {
                notificationManager.cancel(NotificationId);

                intent = new Intent("push_broadcast_call_updateui");
                intent.putExtra("call_active", false);
                sendBroadcast(intent);
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", pushType.getValue());
                intent.putExtra("title", title);
                intent.putExtra("msg", msg);

                if (voipMode == VoipMode.ON) {
                    intent.putExtra("NOTIFICATION_ID_CANCEL", NotificationId);
                    intent.putExtra("call_sessionid", sessionId);
                    intent.putExtra("call_toksessionid", toksessionId);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The request code is the notification id, so pending intents from different
                // sessions do not replace one another.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationId, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                if (pushType == PushType.CALL) {
                    if (voipMode == VoipMode.ON) {

                        Intent intentCall = new Intent(this, CallingActivity.class);
                        intentCall.putExtra("type", pushType.getValue());
                        intentCall.putExtra("title", title);
                        intentCall.putExtra("msg", msg);

                        intentCall.putExtra("NOTIFICATION_ID_CANCEL", NotificationId);
                        intentCall.putExtra("call_sessionid", sessionId);
                        intentCall.putExtra("call_toksessionid", toksessionId);

                        // Shares the request code with the answer intent; this does not clash
                        // because activity and broadcast PendingIntents for different components
                        // are distinct.
                        PendingIntent fullScreenIntent = PendingIntent.getActivity(
                                this,
                                NotificationId,
                                intentCall,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        Intent intentCancel = new Intent(this, NotificationCancelReceiver.class);
                        intentCancel.putExtra("NOTIFICATION_ID_CANCEL", NotificationId);

                        PendingIntent hangupIntent = PendingIntent.getBroadcast(
                                this,
                                NotificationId,
                                intentCancel,
                                0);

                        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.custom_call_notification);
                        remoteViews.setTextViewText(R.id.name, title);
                        remoteViews.setTextViewText(R.id.callType, msg);
                        remoteViews.setOnClickPendingIntent(R.id.btnDecline, hangupIntent);
                        remoteViews.setOnClickPendingIntent(R.id.btnAnswer, pendingIntent);

                        RemoteViews customNotificationLayoutBig = new RemoteViews(getPackageName(), R.layout.custom_call_notification_big);
                        customNotificationLayoutBig.setTextViewText(R.id.name, title);
                        customNotificationLayoutBig.setTextViewText(R.id.callType, msg);
                        customNotificationLayoutBig.setOnClickPendingIntent(R.id.btnDecline, hangupIntent);
                        customNotificationLayoutBig.setOnClickPendingIntent(R.id.btnAnswer, pendingIntent);

                        l_2 mBuilder = new l_2(this, channel_id);
                        mBuilder.w.icon = R.drawable.notification_icon; //set icon for notification
                        mBuilder.e(title);
                        mBuilder.d(msg);
                        // Flag 16 is auto-cancel; it is off here, so tapping does not dismiss the
                        // ringing call, and the ongoing flag below keeps it from being swiped
                        // away.
                        mBuilder.f(16, false);
                        mBuilder.i(sound);
                        mBuilder.h(light_color, 1, 1);
                        mBuilder.w.vibrate = vibration_pattern; //Vibration
                        mBuilder.k = 1;
                        mBuilder.o = "call";
                        mBuilder.f(Notification.FLAG_ONGOING_EVENT, true);
                        mBuilder.r = 1;
                        n_2 customViewStyle = new m_2();
                        // Style and builder refer to each other; the style is attached only once.
                        if (mBuilder.m != customViewStyle) {
                            mBuilder.m = customViewStyle;
                            customViewStyle.j(mBuilder);
                        }
                        mBuilder.s = remoteViews;
                        mBuilder.t = customNotificationLayoutBig;
                        // The full-screen intent opens CallingActivity directly when the device
                        // allows it, for example while the screen is locked.
                        mBuilder.h = fullScreenIntent;
                        mBuilder.f(Notification.FLAG_HIGH_PRIORITY, true);
                        Notification notification = mBuilder.a();
                        notificationManager.notify(NotificationId /* ID of notification */, notification);
                    } else {

                        l_2 mBuilder = new l_2(this, channel_id);
                        mBuilder.w.icon = R.drawable.notification_icon; //set icon for notification
                        mBuilder.e(title);
                        mBuilder.d(msg);
                        k_2 bigTextStyle = new k_2();
                        bigTextStyle.k(msg);
                        if (mBuilder.m != bigTextStyle) {
                            mBuilder.m = bigTextStyle;
                            bigTextStyle.j(mBuilder);
                        }
                        mBuilder.f(16, true);
                        mBuilder.i(sound);
                        mBuilder.h(light_color, 1, 1);
                        mBuilder.w.vibrate = vibration_pattern; //Vibration
                        mBuilder.g = pendingIntent;
                        mBuilder.k = 0;
                        mBuilder.o = "alarm";
                        Notification notification = mBuilder.a();
                        notificationManager.notify(NotificationId /* ID of notification */, notification);
                    }

                } else {

                    l_2 mBuilder = new l_2(this, channel_id);
                    mBuilder.w.icon = R.drawable.notification_icon; //set icon for notification
                    mBuilder.e(title);
                    mBuilder.d(msg);
                    k_2 bigTextStyle = new k_2();
                    bigTextStyle.k(msg);
                    if (mBuilder.m != bigTextStyle) {
                        mBuilder.m = bigTextStyle;
                        bigTextStyle.j(mBuilder);
                    }
                    mBuilder.f(16, true);
                    mBuilder.i(sound);
                    mBuilder.h(light_color, 1, 1);
                    mBuilder.w.vibrate = vibration_pattern; //Vibration
                    mBuilder.g = pendingIntent;
                    mBuilder.k = 0;
                    mBuilder.o = "alarm";
                    mBuilder.r = 1;
                    Notification notification = mBuilder.a();
                    // All non-call notifications share one fixed id, so each replaces the previous
                    // one instead of stacking up.
                    notificationManager.notify(222222222 /* ID of notification */, notification);
                }

            }
        }
    }

}

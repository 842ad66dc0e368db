/*
 * Receives Firebase Cloud Messaging pushes, turns each into a local notification, and stores
 * refreshed registration tokens in preferences. onMessageReceived forwards any message with a data
 * map or a notification payload to showNotification, which reads the type, voip, title, body and
 * session keys, preferring the data map over the notification payload. The getChannelId,
 * getChannelName, getLightColor and getSound helpers use the same precedence and fall back to the
 * caller's default when a value is absent or empty. Incoming calls with voip on get an ongoing
 * full-screen notification with answer and decline buttons, a call-ended push cancels it by
 * recomputing the same id, and non-call pushes also broadcast an update to the app.
 */
package com.quateren.quateren_videochat.utils.push;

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

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quateren.quateren_videochat.activity.CallingActivity;
import com.quateren.quateren_videochat.activity.MainActivity;

import io.quateren.quaterenVideoChat.R;

import java.util.regex.Pattern;

import app.ui2.PreferenceUtils;

import util.StringUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Keys looked up in the push data map by the matching helper methods below; a key takes effect
     * only when the data map is non-empty and contains it.
     */
    public String soundKey = "sound";
    public String colorKey = "color";
    public String channelIdKey = "android_channel_id";
    public String channelNameKey = "android_channel_name";
    public static final int ZERO = 0;
    /**
     * Durations in milliseconds used to build the vibration patterns in showNotification.
     */
    private static final long distanceBetweenLength = 500L;
    private static final long lengthOfDot = 100L;
    private static final long oneSecondDelay = 1000L;


    /**
     * Both branches end in showNotification, so a message is shown whenever it has a non-empty
     * data map or a notification payload; a message with neither is dropped without any output.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();

        if (remoteMessage.getData().size() > 0) {
            showNotification(remoteMessage);
        } else if (remoteMessage.getNotification() != null) {
            // Only a notification payload, without a data map.
            String body = remoteMessage.getNotification().getBody();
            showNotification(remoteMessage);
        }
    }

    /**
     * Runs when Firebase issues a new registration token; the token is saved under the preference
     * key "FCMPushtoken", and only the fact that one arrived is logged.
     */
    @Override
    public void onNewToken(String s) {
        Log.e("MyFirebaseMsgService", "Token received");
        PreferenceUtils.setPreference(this, "FCMPushtoken", s);
    }

    /**
     * Precedence: a non-empty data map holding channelIdKey wins, otherwise the notification
     * payload's channel id is used, and an empty result from either source falls back to
     * defaultValue.
     */
    public final String getChannelId(RemoteMessage remoteMessage, String defaultValue) {
        String id = defaultValue;
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey(channelIdKey)) {
            id = remoteMessage.getData().get(channelIdKey);
        } else if (remoteMessage.getNotification() != null) {
            id = remoteMessage.getNotification().getChannelId();
        }
        if (StringUtils.isEmpty(id)) {
            id = defaultValue;
        }
        return id;
    }

    /**
     * Uses the same precedence and empty-value fallback as getChannelId, but reads channelNameKey
     * from the data map.
     */
    public final String getChannelName(RemoteMessage remoteMessage, String defaultValue) {
        String value = defaultValue;
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey(channelNameKey)) {
            value = remoteMessage.getData().get(channelNameKey);
        } else if (remoteMessage.getNotification() != null) {
            value = remoteMessage.getNotification().getChannelId();
        }
        if (StringUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Picks the colour string with the same precedence as the other helpers; with neither a
     * matching data key nor a notification payload, or with an empty string, the default is
     * returned as is and nothing is parsed.
     */
    public final int getLightColor(RemoteMessage remoteMessage, int defaultValue) {
        String value;
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey(colorKey)) {
            value = remoteMessage.getData().get(colorKey);
        } else if (remoteMessage.getNotification() != null) {
            value = remoteMessage.getNotification().getColor();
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

    /**
     * Resolves a sound by raw resource name: the string is looked up with getIdentifier in this
     * package's raw folder and turned into an android.resource URI. An empty value, "default", or
     * a name with no matching resource (getIdentifier returns 0) all keep defaultValue.
     */
    public final Uri getSound(RemoteMessage remoteMessage, Uri defaultValue) {
        Uri sound = defaultValue;
        String soundString;
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey(soundKey)) {
            soundString = remoteMessage.getData().get(soundKey);
        } else if (remoteMessage.getNotification() != null) {
            soundString = remoteMessage.getNotification().getSound();
        } else {
            return sound;
        }
        if (StringUtils.isEmpty(soundString) || soundString.equals("default")) {
            return sound;
        }
        int resId = getResources().getIdentifier(soundString, "raw", getPackageName());
        if (resId != 0) {
            sound = Uri.parse("android.resource://io.quateren.quaterenVideoChat/" + resId);
        }
        return sound;
    }


    public final void showNotification(RemoteMessage remoteMessage) {
        // The voip and type values come only from the data map; missing keys default to OFF and
        // UNKNOWN, and the enums' create methods map unrecognised strings to those same values.
        VoipMode voipMode = VoipMode.create(
                (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("voip"))
                        ? remoteMessage.getData().get("voip")
                        : VoipMode.OFF.getValue()
        );
        PushType pushType = PushType.create(
                (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("type"))
                        ? remoteMessage.getData().get("type")
                        : PushType.UNKNOWN.getValue()
        );

        // Title and body prefer the data map, then the notification payload, then an empty string.
        String title = (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("title"))
                ? remoteMessage.getData().get("title")
                : (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : "");

        String msg = (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("body"))
                ? remoteMessage.getData().get("body")
                : (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "");

        String sessionId = (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("sessionid"))
                ? remoteMessage.getData().get("sessionid")
                : "";

        String toksessionId = (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("toksessionid"))
                ? remoteMessage.getData().get("toksessionid")
                : "";

        // The notification id is the hash of both session ids joined, so a later push with the
        // same pair, such as the call-ended push, computes the same id. Example: sessionId "a" and
        // toksessionId "b" give "ab", whose hashCode is 97*31+98 = 3105.
        String idKey = sessionId + toksessionId;
        int NotificationId = idKey.hashCode();

        String channel_name = null;
        String channel_id = null;
        // Stays IMPORTANCE_DEFAULT for non-call pushes; only the two call branches raise it.
        int channel_importance = NotificationManager.IMPORTANCE_DEFAULT;
        Uri sound = null;
        long[] vibration_pattern = null;
        int light_color = 0;
        Intent intent = null;

        // Calls default to the bundled ringtone sound. With voip on they use the calls channel and
        // a long repeating vibration, and with voip off the general channel and a single short
        // buzz.
        if (pushType == PushType.CALL) {
            if (voipMode == VoipMode.ON) {
                channel_name = getChannelName(remoteMessage, getString(R.string.default_notification_channel_name_calls));
                channel_id = getChannelId(remoteMessage, getString(R.string.default_notification_channel_id_calls));
                channel_importance = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
                sound = getSound(remoteMessage, Uri.parse("android.resource://io.quateren.quaterenVideoChat/" + R.raw.ringtone));
                light_color = getLightColor(remoteMessage, getResources().getColor(R.color.notification_color));
                // Android reads the first entry as the wait before vibrating and then alternates
                // on and off times: wait 100 ms, then repeated cycles of 500 ms vibration and 1000
                // ms pause, one cycle per pair below.
                vibration_pattern = new long[] {lengthOfDot,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay,
                        distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay, distanceBetweenLength, oneSecondDelay};
            } else {
                channel_name = getChannelName(remoteMessage, getString(R.string.default_notification_channel_name));
                channel_id = getChannelId(remoteMessage, getString(R.string.default_notification_channel_id));
                channel_importance = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
                sound = getSound(remoteMessage, Uri.parse("android.resource://io.quateren.quaterenVideoChat/" + R.raw.ringtone));
                light_color = getLightColor(remoteMessage, getResources().getColor(R.color.notification_color));
                // Wait 100 ms, then vibrate once for 500 ms.
                vibration_pattern = new long[]{lengthOfDot, distanceBetweenLength};
            }
        } else {
            // Non-call pushes, including CALL_ENDED, use the system channel and also notify the
            // app's own listener through the "push_broadcast_updateui" broadcast.
            channel_name = getChannelName(remoteMessage, getString(R.string.default_notification_channel_name_system));
            channel_id = getChannelId(remoteMessage, getString(R.string.default_notification_channel_id_system));
            // This branch never calls getSound, so any sound named in the payload is ignored and
            // the device's default notification sound is used.
            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            light_color = getLightColor(remoteMessage, getResources().getColor(R.color.notification_color_system));
            vibration_pattern = new long[]{lengthOfDot, distanceBetweenLength};

            // setPackage limits delivery of the broadcast to this app's own receivers; it is sent
            // before the notification is built.
            intent = new Intent("push_broadcast_updateui");
            intent.putExtra("type", pushType.getValue());
            intent.putExtra("title", title);
            intent.putExtra("msg", msg);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later, sound, lights and vibration belong to the channel. If a
        // channel with this id already exists, Android keeps its existing sound and vibration and
        // only updates its name and, when lower, its importance.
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

                // A channel under the old calls id is deleted, if present, before the new channel
                // is created.
                if (notificationManager.getNotificationChannel(getString(R.string.default_notification_channel_id_calls_old)) != null) {
                    notificationManager.deleteNotificationChannel(getString(R.string.default_notification_channel_id_calls_old));
                }

                notificationManager.createNotificationChannel(mChannel);
            }
        }

        if (notificationManager != null) {
            // The ended push must carry the same sessionid and toksessionid as the call push, so
            // that the recomputed NotificationId matches the ringing notification; listeners are
            // then told the call is no longer active.
            if (pushType == PushType.CALL_ENDED) {
                notificationManager.cancel(NotificationId);

                intent = new Intent("push_broadcast_call_updateui");
                intent.putExtra("call_active", false);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else {
                // Tapping opens MainActivity with the push type and text; for voip-on pushes the
                // notification id and both session ids are passed along as well.
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", pushType.getValue());
                intent.putExtra("title", title);
                intent.putExtra("msg", msg);

                if (voipMode == VoipMode.ON) {
                    intent.putExtra("NOTIFICATION_ID_CANCEL", NotificationId);
                    intent.putExtra("call_sessionid", sessionId);
                    intent.putExtra("call_toksessionid", toksessionId);
                }

                // If MainActivity is already in the task, the activities above it are finished
                // instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Using NotificationId as the request code keeps the PendingIntents of different
                // calls apart; FLAG_ONE_SHOT lets this one fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationId, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                if (pushType == PushType.CALL) {
                    if (voipMode == VoipMode.ON) {

                        // Backs the full-screen intent: it opens CallingActivity with the same
                        // extras as the answer button.
                        Intent intentCall = new Intent(this, CallingActivity.class);
                        intentCall.putExtra("type", pushType.getValue());
                        intentCall.putExtra("title", title);
                        intentCall.putExtra("msg", msg);

                        intentCall.putExtra("NOTIFICATION_ID_CANCEL", NotificationId);
                        intentCall.putExtra("call_sessionid", sessionId);
                        intentCall.putExtra("call_toksessionid", toksessionId);

                        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                        // PendingIntent, so a newer push for the same id carries its own title and
                        // ids.
                        PendingIntent fullScreenIntent = PendingIntent.getActivity(
                                this,
                                NotificationId,
                                intentCall,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        // The decline button broadcasts to NotificationCancelReceiver with the id
                        // of this notification.
                        Intent intentCancel = new Intent(this, NotificationCancelReceiver.class);
                        intentCancel.putExtra("NOTIFICATION_ID_CANCEL", NotificationId);

                        PendingIntent hangupIntent = PendingIntent.getBroadcast(
                                this,
                                NotificationId,
                                intentCancel,
                                0);

                        // The compact and expanded custom layouts each get the caller text and
                        // both buttons; answer reuses pendingIntent to MainActivity.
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

                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channel_id);
                        mBuilder.setSmallIcon(R.drawable.notification_icon); //set icon for notification
                        mBuilder.setContentTitle(title);
                        mBuilder.setContentText(msg);
                        // Ongoing and not auto-cancelled, so it stays until it is cancelled by id,
                        // as the call-ended push does.
                        mBuilder.setAutoCancel(false);
                        mBuilder.setSound(sound);
                        // Lights set through the builder apply only below Android 8.0, where no
                        // channel is used; the two 1 ms values are the on and off durations.
                        mBuilder.setLights(light_color, 1, 1);
                        mBuilder.setVibrate(vibration_pattern); //Vibration
                        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        mBuilder.setCategory("call");
                        mBuilder.setOngoing(true);
                        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                        NotificationCompat.Style customViewStyle = new NotificationCompat.DecoratedCustomViewStyle();
                        mBuilder.setStyle(customViewStyle);
                        mBuilder.setCustomContentView(remoteViews);
                        mBuilder.setCustomBigContentView(customNotificationLayoutBig);
                        // Passing true marks the intent as high priority, so the system may launch
                        // CallingActivity directly instead of only showing a heads-up
                        // notification.
                        mBuilder.setFullScreenIntent(fullScreenIntent, true);
                        Notification notification = mBuilder.build();
                        notificationManager.notify(NotificationId /* ID of notification */, notification);
                    } else {

                        // Voip-off calls get an ordinary expandable text notification under the
                        // session-derived id, which is removed when tapped.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channel_id);
                        mBuilder.setSmallIcon(R.drawable.notification_icon); //set icon for notification
                        mBuilder.setContentTitle(title);
                        mBuilder.setContentText(msg);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(msg);
                        mBuilder.setStyle(bigTextStyle);
                        mBuilder.setAutoCancel(true);
                        mBuilder.setSound(sound);
                        mBuilder.setLights(light_color, 1, 1);
                        mBuilder.setVibrate(vibration_pattern); //Vibration
                        mBuilder.setContentIntent(pendingIntent);
                        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        mBuilder.setCategory("alarm");
                        Notification notification = mBuilder.build();
                        notificationManager.notify(NotificationId /* ID of notification */, notification);
                    }

                } else {

                    // All other push types get the same expandable, auto-cancelled text
                    // notification, visible on the lock screen.
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channel_id);
                    mBuilder.setSmallIcon(R.drawable.notification_icon); //set icon for notification
                    mBuilder.setContentTitle(title);
                    mBuilder.setContentText(msg);
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(msg);
                    mBuilder.setStyle(bigTextStyle);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setSound(sound);
                    mBuilder.setLights(light_color, 1, 1);
                    mBuilder.setVibrate(vibration_pattern); //Vibration
                    mBuilder.setContentIntent(pendingIntent);
                    mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    mBuilder.setCategory("alarm");
                    mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    Notification notification = mBuilder.build();
                    // A fixed id is used, so each new non-call notification replaces the previous
                    // one instead of stacking.
                    notificationManager.notify(222222222 /* ID of notification */, notification);
                }

            }
        }
    }

}

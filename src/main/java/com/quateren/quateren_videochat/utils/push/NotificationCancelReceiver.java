/*
 * Handles the decline button of an incoming-call notification: it reads the notification id from
 * the intent, or -1 when it is absent, and passes it to NotificationHelper.cancelNotification.
 */
package com.quateren.quateren_videochat.utils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helpers.NotificationHelper;

public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        int NotificationId = intent.getIntExtra("NOTIFICATION_ID_CANCEL", -1);

        NotificationHelper.cancelNotification(context, NotificationId);

    }
}

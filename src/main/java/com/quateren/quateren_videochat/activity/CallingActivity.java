/*
 * Shows an incoming-call screen over the lock screen, displaying the title and message from the
 * launching intent and shaking the icon and the answer button. Declining cancels the notification
 * whose id came in the intent and closes the screen. Answering copies the same extras into an
 * intent for MainActivity, starts it and closes. A receiver for the call update action closes the
 * screen when the call is reported inactive, and its registration in onCreate must stay matched by
 * the unregister in onDestroy.
 */
package com.quateren.quateren_videochat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateren.quateren_videochat.utils.push.PushType;

import androidx.appcompat.app.AppCompatActivity;

import io.quateren.quaterenVideoChat.R;

import app.helpers.NotificationHelper;

public class CallingActivity extends AppCompatActivity
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Registered from onCreate to onDestroy, so a call ending while this screen is paused is seen
     * too.
     */
    public BroadcastReceiver callStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // close the screen once the call is no longer active
            if (!intent.getBooleanExtra("call_active", false))
            {
                // getBooleanExtra defaults to false, so a broadcast that lacks the "call_active"
                // extra also closes the screen.
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calling_activity);
        // Lets the window appear over the lock screen, switches the display on and keeps it on
        // while this window is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        final String msg = intent.getStringExtra("msg");
        final PushType pushType = PushType.create(intent.getStringExtra("type"));
        // Holds -1 when the launching intent carries no id; the value is passed on unchanged by
        // both buttons.
        final int notificationId = intent.getIntExtra("NOTIFICATION_ID_CANCEL", -1);

        final String sessionId = intent.getStringExtra("call_sessionid");
        final String tokSessionId = intent.getStringExtra("call_toksessionid");
        // Only broadcasts with this exact action reach the receiver.
        registerReceiver(callStateReceiver, new IntentFilter("push_broadcast_call_updateui"));

        ((TextView) findViewById(R.id.textView_title)).setText(title);
        ((TextView) findViewById(R.id.textView_message)).setText(msg);

        ((ImageView) findViewById(R.id.imageView)).startAnimation(AnimationUtils.loadAnimation(CallingActivity.this, R.anim.shake));

        findViewById(R.id.btnDecline).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                NotificationHelper.cancelNotification(getBaseContext(), notificationId);
                finish();
            }
        });

        ImageButton answerBtn = findViewById(R.id.btnAnswer);
        answerBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        answerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Shadows the outer intent; it carries the same extra keys read above, so
                // MainActivity receives the call data under the same names.
                Intent intent = new Intent(CallingActivity.this, MainActivity.class);
                intent.putExtra("type", pushType.getValue());
                intent.putExtra("title", title);
                intent.putExtra("msg", msg);
                intent.putExtra("NOTIFICATION_ID_CANCEL", notificationId);

                intent.putExtra("call_sessionid", sessionId);
                intent.putExtra("call_toksessionid", tokSessionId);
                startActivity(intent);
                // Finishing removes the ringing screen from the stack, so going back from
                // MainActivity does not return to it.
                finish();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Must pair with the register in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(callStateReceiver);
    }
}

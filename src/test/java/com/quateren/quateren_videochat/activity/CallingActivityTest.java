/*
 * Drives the incoming-call screen end to end. Before each test, a "call" push goes through the
 * messaging service. The saved intent is then taken out of the posted notification's full-screen
 * PendingIntent, and CallingActivity is built from it, so the screen starts with the same extras a
 * notification launch carries. Each test then answers, declines, or sends a later "callangenommen"
 * push, and checks that the screen finishes and, where it applies, that the call notification is
 * gone. One backend serves all tests in the class: it starts before the first test and stops after
 * the last.
 */
package com.quateren.quateren_videochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;


import app.ui.ModuleChoiceFragment;
import backend.BackendServer;

import com.quateren.quateren_videochat.utils.push.MyFirebaseMessagingService;
import com.quateren.quateren_videochat.utils.push.PushTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import io.quateren.quaterenVideoChat.R;
import testsupport.App;

/** The incoming-call screen as the call push opens it (full-screen intent). */
@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {
    private static BackendServer backend;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;
    private ActivityController<CallingActivity> ringing;
    private CallingActivity calling;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = App.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void ring() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // This push posts the notification under PushTest.CALL_ID. The lookup below depends on it
        // being there.
        service.onMessageReceived(PushTest.push("call", "1"));
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Unwraps the full-screen PendingIntent to the Intent it was created with, so the activity
        // gets exactly what the notification would deliver.
        Intent fullScreen = shadowOf(shadowOf(notifications).getNotification(PushTest.CALL_ID).fullScreenIntent).getSavedIntent();
        ringing = Robolectric.buildActivity(CallingActivity.class, fullScreen).setup();
        calling = ringing.get();
    }

    @Test
    public void answerReachesTheRunningAppWhichJoinsTheCall() throws Exception {
        App.storeLogin("anna.berger@example.com", "anna-pass");
        // MainActivity is set up before answering, so the answer intent can be handed to an
        // instance that is already running.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = running.get();
        calling.findViewById(R.id.btnAnswer).performClick();
        assertTrue(calling.isFinishing());
        ShadowApplication app = shadowOf(service.getApplication());
        // Answering does not join the call on this screen. It starts MainActivity, and the test
        // takes that intent from the application's record of started activities.
        Intent answer = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), answer.getComponent().getClassName());

        // The system hands the answer to the running MainActivity where its launch mode says so.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(answer.getComponent(), 0).launchMode);
        // Robolectric does not route intents by launch mode, so the test delivers the intent to
        // the running activity by hand, as singleTask would.
        running.newIntent(answer);
        // Waits until the module tiles are laid out, because clicking child 0 earlier would find
        // no view.
        App.waitFor(() -> App.visible(main) instanceof ModuleChoiceFragment && ((ModuleChoiceFragment) App.visible(main)).moduleRecyclerView.getChildCount() > 0);
        ((ModuleChoiceFragment) App.visible(main)).moduleRecyclerView.getChildAt(0).performClick();
        // The chat screen is started asynchronously after the tile click, so the test polls until
        // an activity start is recorded.
        App.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent chat = app.getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("session-201", chat.getStringExtra("arg_chat_sessionid"));
        assertEquals("201", chat.getStringExtra("arg_chat_sessionuid"));
        // Answering also removes the ringing notification, not only the screen.
        assertNull(shadowOf(notifications).getNotification(PushTest.CALL_ID));
    }

    @Test
    public void declineCancelsTheCallAndCloses() {
        calling.findViewById(R.id.btnDecline).performClick();
        assertTrue(calling.isFinishing());
        assertNull(shadowOf(notifications).getNotification(PushTest.CALL_ID));
    }

    @Test
    public void callEndedClosesTheScreenEvenInTheBackground() {
        // The screen is paused and stopped first, so the end-of-call push has to reach it while it
        // is in the background.
        ringing.pause().stop();
        service.onMessageReceived(PushTest.push("callangenommen", "1"));
        // Runs the work the push queued on the main thread before checking that the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calling.isFinishing());
    }

}

/*
 * Exercises the video-call screen against OpenTok Session and Publisher objects. Extra Sessions on
 * the same session id that publish act as the remote participants, and the in-process backend's
 * state shows the archives, orders and invitations the screen caused. open() first stores a login,
 * a user id and token, and granted permissions. It then builds the activity from intent() and
 * waits for the local publisher; join() adds one publishing participant. Because the static
 * controller always holds the most recently opened activity, lifecycle and configuration calls act
 * on that one. The tests cover the four subscriber slots and the end of a call, local media and
 * camera controls, recording and its hand-off to an order, adding participants, and denied
 * permissions.
 */
package com.quateren.quateren_videochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.quateren.quaterenVideoChat.R;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import testsupport.App;

/** The video call (ChatActivity) against the OpenTok stand-in: other Sessions with the same id are the other participants. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static BackendServer backend;
    /**
     * Replaced by every open() call. A test that opens several calls can only drive the latest one
     * through it.
     */
    private static ActivityController<ChatActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = App.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void callFillsFourSlotsAndEndsWhenTheLastOneLeaves() {
        ChatActivity chat = open("s-slots");
        // Once open() returns, the local camera view is already the first child of the publisher
        // container.
        assertEquals(chat.publisher.getView(), chat.publisherContainer.getChildAt(0));
        Session[] others = new Session[5];
        // Five participants for four slots. The assertions below expect the extra one to be turned
        // away with a MAX_NUM_SUBSCRIBERS toast while all four slots show.
        for (int i = 0; i < 5; i++) {
            others[i] = join("s-slots");
        }
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("MAX_NUM_SUBSCRIBERS"));
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, chat.subscriberSlots.get(i).container.getVisibility());
        }
        // The rejected fifth participant leaves first, so only slot 0 empties when others[0] goes.
        others[4].disconnect();
        others[0].disconnect();
        App.waitFor(() -> chat.subscriberSlots.get(0).subscriber == null);
        assertEquals(View.GONE, chat.subscriberSlots.get(0).container.getVisibility());
        others[1].disconnect();
        others[2].disconnect();
        // A signal is sent just before the last slot empties. With all four gone, the check below
        // expects no end-of-call dialog yet.
        others[3].sendSignal("", "switching video start");
        others[3].disconnect();
        App.waitFor(() -> chat.subscriberSlots.get(3).subscriber == null);
        assertNull(ShadowDialog.getLatestDialog());

        // A new participant takes the freed slot 0. When it leaves, the call-ended dialog appears,
        // and its positive button clears the session and finishes the activity.
        Session last = join("s-slots");
        App.waitFor(() -> chat.subscriberSlots.get(0).subscriber != null);
        last.disconnect();
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> chat.session == null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void controlsReachTheOtherParticipant() {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 reports a flash and camera 1 none. The torch and flash-toggle checks below
        // depend on this order.
        shadowOf(cameras).addCamera("0", camera(true));
        shadowOf(cameras).addCamera("1", camera(false));
        ChatActivity chat = open("s-controls");
        View self = chat.publisherContainer;
        // With nobody else in the call, a 50-pixel drag of the own preview leaves translationX at
        // 0. The same drag later, with a participant present, moves it by 50.
        drag(self, 50);
        assertEquals(0, self.getTranslationX(), 0.1);

        List<Stream> seen = new ArrayList<>();
        // Built by hand instead of with join(), so the test keeps the Stream it receives. That
        // Stream's audio and video flags show what the activity is sending.
        Session other = new Session.Builder(app, "46000001", "s-controls").build();
        other.setSessionListener(new Session.SessionListener() {
            public void onConnected(Session session) { }
            public void onDisconnected(Session session) { }
            public void onStreamReceived(Session session, Stream stream) {
                seen.add(stream);
            }
            public void onStreamDropped(Session session, Stream stream) { }
            public void onError(Session session, OpentokError error) { }
        });
        other.connect("token-other");
        Publisher camera = new Publisher.Builder(app).build();
        other.publish(camera);
        // Waits until both sides see each other: the other session has the activity's stream, and
        // the activity has an active subscriber.
        App.waitFor(() -> seen.size() == 1 && chat.subscriberActive);
        View placeholder = chat.subscriberSlots.get(0).container.findViewById(R.id.image_nostream);
        assertEquals(View.GONE, placeholder.getVisibility());
        // Turning off the remote camera makes the no-stream placeholder in its slot visible again.
        camera.setPublishVideo(false);
        App.waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        // The mic and camera toggles each clear the matching flag on the activity's stream as the
        // other side sees it. The camera toggle also hides the local preview.
        chat.findViewById(R.id.toggle_mic).performClick();
        chat.findViewById(R.id.toggle_cam).performClick();
        assertFalse(seen.get(0).hasAudio());
        assertFalse(seen.get(0).hasVideo());
        assertEquals(View.INVISIBLE, chat.publisher.getView().getVisibility());
        chat.findViewById(R.id.toggle_cam).performClick();
        assertTrue(seen.get(0).hasVideo());

        // The torch goes on for camera 0. Switching cameras turns it off and hides the flash
        // toggle, because camera 1 has no flash; switching back shows the toggle again.
        chat.findViewById(R.id.toggle_lightning).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        chat.findViewById(R.id.button_changeCam).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        App.waitFor(() -> chat.flashToggle.getVisibility() == View.GONE);
        chat.findViewById(R.id.button_changeCam).performClick();
        App.waitFor(() -> chat.flashToggle.getVisibility() == View.VISIBLE);

        float x = self.getX();
        // Now that a participant is present, the same drag moves the preview by exactly 50 pixels,
        // for example from x to x + 50.
        drag(self, 50);
        assertEquals(x + 50, self.getX(), 0.1);
        Configuration land = new Configuration(chat.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // In landscape, slot 1 is constrained to the end of slot 0, so the slots sit in a row.
        controller.configurationChange(land);
        View slot1 = chat.findViewById(R.id.subscriberview1);
        assertEquals(R.id.subscriberview0, ((ConstraintLayout.LayoutParams) slot1.getLayoutParams()).startToEnd);
        other.disconnect();
    }

    @Test
    public void recordingStartsStopsAndIsDeletedAfterTheCall() {
        ChatActivity chat = open("s-rec");
        Session other = join("s-rec");
        // Counted before recording. After the call closes, the count must be the same again, which
        // shows that the archive made here was removed.
        int archives = backend.state().getAsJsonArray("archives").size();
        chat.recordToggle.performClick();
        // archiveId stays empty until the start is confirmed, so waiting on it also waits for the
        // backend.
        App.waitFor(() -> !chat.archiveId.isEmpty());
        assertTrue(chat.recordToggle.isChecked());
        assertEquals("started", archive().get("status").getAsString());
        // A pause and resume between start and stop must not lose the recording state, since the
        // stop below still works.
        controller.pause().resume();
        chat.recordToggle.performClick();
        // The stop is awaited through archivePending, because archiveId keeps its value after
        // stopping.
        App.waitFor(() -> !chat.archivePending);
        assertFalse(chat.recordToggle.isChecked());
        assertEquals("stopped", archive().get("status").getAsString());

        // Closing opens a dialog instead of finishing. Pressing button3 and then button1 in the
        // dialogs that follow ends the call.
        chat.findViewById(R.id.button_closeCall).performClick();
        assertFalse(chat.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        App.waitFor(chat::isFinishing);
        assertEquals(archives, backend.state().getAsJsonArray("archives").size());
        other.disconnect();
    }

    @Test
    public void recordingGoesToMediaTransferOnlyWhereTheProductIsActiveAndEndsWithTheCall() {
        ChatActivity chat = open("s-save");
        // Media transfer is active and the service extension inactive. With these settings,
        // button2 below is refused with the not-active dialog, while button1 goes through and
        // creates an order.
        PreferenceManager.getDefaultSharedPreferences(chat).edit().putBoolean("bool_mediatransfer_active", true)
                .putBoolean("bool_serviceextension_active", false).commit();
        Session other = join("s-save");
        List<String> stopped = new ArrayList<>();
        other.setArchiveListener(new Session.ArchiveListener() {
            public void onArchiveStarted(Session session, String id, String name) { }
            public void onArchiveStopped(Session session, String id) {
                stopped.add(id);
            }
        });
        chat.recordToggle.performClick();
        App.waitFor(() -> !chat.archiveId.isEmpty());
        // The position the new order will take. It is read after recording starts, so get(orders)
        // skips all earlier orders.
        int orders = backend.state().getAsJsonArray("orders").size();

        // The inactive choice shows the not-active dialog, and the call stays open.
        chat.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        Dialog notActive = ShadowDialog.getLatestDialog();
        assertTrue(notActive.isShowing());
        assertTrue(App.texts(notActive.getWindow().getDecorView()).contains(chat.getString(R.string.dialog_productnotactive_text)));
        assertFalse(chat.isFinishing());

        chat.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        App.waitFor(chat::isFinishing);
        JsonObject order = backend.state().getAsJsonArray("orders").get(orders).getAsJsonObject();
        assertEquals("Mediatransfer", order.get("product").getAsString());
        // The order's first media URL is the backend's archive file, named after archiveId with an
        // .mp4 ending.
        assertEquals(backend.url() + "/files/archives/" + chat.archiveId + ".mp4", order.getAsJsonArray("media").get(0).getAsJsonObject().get("url").getAsString());
        // the customer stays connected and hears the handed-on recording stop; the next call records
        App.waitFor(() -> stopped.contains(chat.archiveId));
        // The finished activity is paused before open() replaces it in controller.
        controller.pause();
        ChatActivity next = open("s-save");
        next.recordToggle.performClick();
        App.waitFor(() -> !next.archiveId.isEmpty());
        // the customer leaves while it records and the call ends: the last connection takes the archive with it
        Dialog recorded = ShadowDialog.getLatestDialog();
        // The last other participant leaves while recording runs. A new dialog replaces the one
        // noted above, and its positive button ends the call.
        other.disconnect();
        App.waitFor(() -> ShadowDialog.getLatestDialog() != recorded);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> next.session == null);
        // A third call on the same session id can record again.
        ChatActivity last = open("s-save");
        last.recordToggle.performClick();
        App.waitFor(() -> !last.archiveId.isEmpty());
    }

    @Test
    public void addParticipantsInvitesTheCheckedColleague() {
        ChatActivity chat = open("s-add");
        // Waits for the four participants to load before opening the share view.
        App.waitFor(() -> chat.participants.size() == 4);
        chat.findViewById(R.id.button_adduser).performClick();
        assertEquals(R.id.chat_shareview, chat.viewFlipper.getCurrentView().getId());
        App.waitFor(() -> chat.recyclerView.getChildCount() == 4);
        // The list shows four entries in this order. The one at index 1 is checked, and the
        // backend's first call then holds an invitation for uid 12.
        assertEquals(Arrays.asList("Autohaus Nord", "Ben Koch", "Autohaus Süd", "Clara Wolf"), App.texts(chat.recyclerView));
        chat.recyclerView.getChildAt(1).findViewById(R.id.radioButton).performClick();
        // Confirming the choice sends the invitation and flips back to the call view.
        chat.findViewById(R.id.container_button).performClick();
        App.waitFor(() -> chat.viewFlipper.getCurrentView().getId() == R.id.chat_view);
        JsonArray invited = backend.state().getAsJsonArray("calls").get(0).getAsJsonObject().getAsJsonArray("invitations");
        assertEquals("12", invited.get(0).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void deniedCameraPointsToTheAppSettings() {
        // Built without granting permissions, unlike open(), so the activity requests them itself.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent("s-denied")).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answering that request with every permission denied opens the app-settings holder
        // activity, and no session is created.
        chat.onRequestPermissionsResult(124, request.requestedPermissions, denied);
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        assertNull(chat.session);
    }

    /** Opens the call as Anna (uid 11) with camera and microphone allowed, and waits for her own camera. */
    static ChatActivity open(String sessionId) {
        Application app = RuntimeEnvironment.getApplication();
        // The login, user id and token are stored before the activity is built, so they are in
        // place when setup runs.
        App.storeLogin("anna.berger@example.com", "anna-pass");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("user_id", "11").putString("user_token", "tok-11-a7c3").commit();
        // Granted before setup, so the activity goes straight to the session instead of the
        // permission request that deniedCameraPointsToTheAppSettings relies on.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Overwrites the shared controller with this activity.
        controller = Robolectric.buildActivity(ChatActivity.class, intent(sessionId)).setup();
        ChatActivity chat = controller.get();
        // The publisher appears asynchronously, and callers use it right away.
        App.waitFor(() -> chat.publisher != null);
        return chat;
    }

    private static Intent intent(String sessionId) {
        // Only the session id varies between calls. The key, uid 201, token and user id 11 stay
        // fixed, and join() uses the same key, so its Sessions meet this one.
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("arg_chat_apikey", "46000001").putExtra("arg_chat_sessionid", sessionId)
                .putExtra("arg_chat_sessionuid", "201").putExtra("arg_chat_token", "token-11").putExtra("arg_chat_userid", "11");
    }

    /**
     * Returns the last archive in backend state, so it reads the recording the test just made only
     * if nothing was added after it.
     */
    private static JsonObject archive() {
        JsonArray archives = backend.state().getAsJsonArray("archives");
        return archives.get(archives.size() - 1).getAsJsonObject();
    }

    private static CameraCharacteristics camera(boolean flash) {
        // Characteristics with only the flash-availability key set.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        return camera;
    }

    /**
     * Sends a down and a move but no up, both at time 0 and starting at (10, 10). The view ends
     * the drag dx pixels to the right.
     */
    private static void drag(View view, float dx) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
    }

    /** Another participant: connects to the session and publishes. */
    static Session join(String sessionId) {
        // No listener is set, so this participant only connects and publishes.
        Session other = new Session.Builder(RuntimeEnvironment.getApplication(), "46000001", sessionId).build();
        other.connect("token-other");
        other.publish(new Publisher.Builder(RuntimeEnvironment.getApplication()).build());
        return other;
    }
}

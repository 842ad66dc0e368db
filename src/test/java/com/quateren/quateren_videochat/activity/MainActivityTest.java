/*
 * Checks what MainActivity does once a user is logged in: logging in again on resume, the end-side
 * drawer, forced and in-app updates, push banners, back handling, and the module tiles. home()
 * stores a login, sets up the activity in the main field, and waits for three tiles in
 * ModuleChoiceFragment; tile() and visible() then act on that activity. The backend state is
 * shared by all tests in the class, so tests that change it put it back. The drawer test resets
 * the first user's status, and the forced-update test restores androidMinVersion in a finally
 * block.
 */
package com.quateren.quateren_videochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.Face2FaceFragment;
import app.ui.MediaTransferListFragment;
import app.ui.ModuleChoiceFragment;
import app.ui.OrderListFragment;
import app.ui2.AppUpdater;
import app.ui2.PreferenceUtils;
import backend.BackendServer;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.quateren.quateren_videochat.utils.MessageFilter;
import io.quateren.quaterenVideoChat.R;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.App;

/** MainActivity's jobs after the login: auto-login, drawer, updates, push banners, back key, module choice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static BackendServer backend;
    /**
     * Set by home() and by tests that build MainActivity themselves. visible() and tile() read it.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = App.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void storedLoginLogsInAgainOnEveryResume() {
        MainActivity activity = home("anna.berger@example.com", "anna-pass");
        // A valid stored login must not redirect to LoginActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A stored password that no longer matches makes the automatic login on the next resume
        // fail, which sends the user to LoginActivity.
        PreferenceUtils.setPreference(activity, "user_password", "changed-elsewhere");
        main.pause().resume();
        App.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerMenuPrivacyCloseAndLogout() {
        MainActivity activity = home("anna.berger@example.com", "anna-pass");
        activity.findViewById(R.id.toolbar_rightbutton).performClick();
        App.waitFor(() -> drawerOpen(activity));
        activity.findViewById(R.id.close_btn).performClick();
        App.waitFor(() -> !drawerOpen(activity));

        activity.findViewById(R.id.textview_privacypolicy).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.getDataString().endsWith(".pdf"));

        activity.findViewById(R.id.textview_logout).performClick();
        // Logout reports to the backend first. Once the first user shows offline, the test checks
        // the started LoginActivity and the cleared profile and password.
        App.waitFor(() -> "offline".equals(user(0).get("status").getAsString()));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferenceUtils.getPreference(activity, "user_profile"));
        assertEquals("", PreferenceUtils.getPreference(activity, "user_password"));
        // Puts the first user's status back for the other tests sharing this backend.
        user(0).addProperty("status", "available");
    }

    @Test
    public void forcedUpdateOpensTheStorePage() {
        // Raised to 39, one above the 38 restored in the finally block, so setup shows the update
        // dialog.
        backend.state().getAsJsonObject("app").addProperty("androidMinVersion", "39");
        try {
            App.storeLogin("anna.berger@example.com", "anna-pass");
            main = Robolectric.buildActivity(MainActivity.class).setup();
            App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog).contains(main.get().getString(R.string.update_text)));
            // While the update dialog shows, no fragment is visible.
            assertNull(visible());
            // Registers a store activity for this intent so it resolves. The positive button must
            // start exactly this data and package.
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=io.quateren.quaterenVideoChat"))
                    .setPackage("com.android.vending");
            ResolveInfo playStore = new ResolveInfo();
            playStore.activityInfo = new ActivityInfo();
            playStore.activityInfo.packageName = "com.android.vending";
            playStore.activityInfo.name = "Store";
            shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(store, playStore);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            App.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(store.getData(), started.getData());
            assertEquals("com.android.vending", started.getPackage());
        } finally {
            backend.state().getAsJsonObject("app").addProperty("androidMinVersion", "38");
        }
    }

    @Test
    public void playUpdateShowsDialogAndStartsImmediateFlow() {
        App.storeLogin("anna.berger@example.com", "anna-pass");
        // Only created, so the fake update manager is in place before start and resume run the
        // update check.
        main = Robolectric.buildActivity(MainActivity.class).create();
        // Marks the app as installed by the store package before the check runs.
        main.get().getPackageManager().setInstallerPackageName(main.get().getPackageName(), "com.android.vending");
        FakeAppUpdateManager fake = new FakeAppUpdateManager(main.get());
        fake.setUpdateAvailable(39, AppUpdateType.IMMEDIATE);
        // A new AppUpdater replaces the view model's one, and its manager is swapped for the fake
        // that reports version 39 with an immediate update.
        main.get().viewModel.appUpdater = new AppUpdater(main.get());
        main.get().viewModel.appUpdater.appUpdateManager = fake;
        main.start().resume().visible();
        App.waitFor(() -> main.get().dialog != null && main.get().dialog.isShowing());
        assertTrue(texts(main.get().dialog).contains(main.get().getString(R.string.storeupdate_title)));
        // button1 of the store-update dialog starts the immediate flow on the fake manager.
        main.get().dialog.findViewById(R.id.button1).performClick();
        assertTrue(fake.isImmediateFlowVisible());
    }

    @Test
    public void pushBannersShowSuccessAndError() {
        // These extras on the launch intent show a success banner. The same keys in a
        // push_broadcast_updateui broadcast show an error banner with a close action.
        Intent push = new Intent().putExtra("type", "success").putExtra("msg", "Order sent");
        main = Robolectric.buildActivity(MainActivity.class, push).setup();
        App.waitFor(() -> App.texts(main.get().getWindow().getDecorView()).contains("Order sent"));

        main.get().sendBroadcast(new Intent("push_broadcast_updateui").putExtra("type", "error").putExtra("msg", "Upload failed"));
        App.waitFor(() -> App.texts(main.get().getWindow().getDecorView()).contains("Upload failed"));
        assertTrue(App.texts(main.get().getWindow().getDecorView()).contains(main.get().getString(R.string.snackbar_close)));
    }

    @Test
    public void backKeyTellsTheVisibleScreenFirst() {
        home("anna.berger@example.com", "anna-pass");
        tile(1);
        App.waitFor(() -> visible() instanceof MediaTransferListFragment && visible().getView() != null);
        MediaTransferListFragment list = (MediaTransferListFragment) visible();
        // Sets the list's filter to SENT. Back must reset it to ALL and return to the module
        // choice.
        list.getView().findViewById(R.id.container_sent).performClick();
        assertEquals(MessageFilter.SENT, list.filterViewModel.filter);
        main.get().onBackPressed();
        App.waitFor(() -> visible() instanceof ModuleChoiceFragment);
        assertEquals(MessageFilter.ALL, list.filterViewModel.filter);
    }

    @Test
    public void tilesOpenTheirModulesAndNewIntentReturnsHome() {
        home("anna.berger@example.com", "anna-pass");
        Class<?>[] screens = {Face2FaceFragment.class, MediaTransferListFragment.class, OrderListFragment.class};
        // Tiles 0 to 2 open the screens in the array's order, and a new empty intent brings each
        // one back to the module choice.
        for (int i = 0; i < 3; i++) {
            tile(i);
            Class<?> screen = screens[i];
            App.waitFor(() -> screen.isInstance(visible()));
            main.newIntent(new Intent());
            App.waitFor(() -> visible() instanceof ModuleChoiceFragment);
        }
    }

    @Test
    public void inactiveProductShowsDialogInstead() {
        // For this user, the tile at index 1 is an inactive product. The click shows a dialog, and
        // the module choice stays without being removed.
        home("clara.wolf@example.com", "clara-pass");
        tile(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains(main.get().getString(R.string.dialog_productnotactive_text)));
        assertTrue(visible() instanceof ModuleChoiceFragment);
        assertFalse(visible().isRemoving());
    }

    private MainActivity home(String mail, String password) {
        App.storeLogin(mail, password);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for all three tiles, because tile() and the tests index into them.
        App.waitFor(() -> visible() instanceof ModuleChoiceFragment && ((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildCount() == 3);
        return main.get();
    }

    /** The drawer slides while the screen is drawn; here the test advances it. */
    private static boolean drawerOpen(MainActivity activity) {
        // Called from waitFor, so each poll moves the slide one step until the drawer is fully
        // open or closed.
        activity.drawerLayout.computeScroll();
        return activity.drawerLayout.isDrawerOpen(Gravity.END);
    }

    private void tile(int position) {
        RecyclerView tiles = ((ModuleChoiceFragment) visible()).moduleRecyclerView;
        // Positions follow the laid-out children, so the tiles must already be on screen.
        tiles.getChildAt(position).performClick();
    }

    private Fragment visible() {
        return App.visible(main.get());
    }

    private static com.google.gson.JsonObject user(int index) {
        // Index 0 is the user the drawer test logs out and then resets.
        return backend.state().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static List<String> texts(Dialog dialog) {
        return App.texts(dialog.getWindow().getDecorView());
    }
}

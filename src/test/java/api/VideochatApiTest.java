/*
 * Exercises the app's VideochatApi client, as NH_Application holds it, against a local
 * BackendServer under Robolectric. Each test sends real requests and blocks in Callback.await,
 * which pumps the main looper until the ApiCallback answers. Assertions then check the stored
 * SharedPreferences, the latest toast or the server's own JSON state. The server is started once
 * for the class and shared by every test, so data one test changes on it stays changed for the
 * tests after it.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.App;

/** The app's client (VideochatApi as NH_Application builds it) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideochatApiTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs for the whole class; every test's requests go to this one server.
        backend = App.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Removing the videochat.api.url property keeps it from carrying over to other test
        // classes in the same JVM.
        System.clearProperty("videochat.api.url");
    }

    @Test
    public void loginWithRightPasswordStoresUidTokenAndProfile() throws InterruptedException {
        // login returns whatever reached the Callback: a Videochatapp on success, an ErrorType on
        // failure.
        Object result = login("anna.berger@example.com", "anna-pass");

        assertEquals("Anna", ((Videochatapp) result).getUser().getFirstName());
        // The login callback writes its results into the default SharedPreferences of the client's
        // context. The uid, token, holding id, the profile JSON and the media-transfer flag are
        // each checked.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NH_Application.apiService.context);
        assertEquals("11", prefs.getString("user_id", null));
        assertEquals("tok-11-a7c3", prefs.getString("user_token", null));
        assertEquals("100", prefs.getString("holding_id", null));
        assertTrue(prefs.getString("user_profile", "").contains("\"productMediatransfer\":true"));
        assertTrue(prefs.getBoolean("bool_mediatransfer_active", false));
    }

    @Test
    public void loginWithWrongPasswordFailsAndStoresNothing() throws InterruptedException {
        Object result = login("anna.berger@example.com", "wrong");

        // On a rejected login the callback receives the ErrorType itself, not a model, and the
        // server's message is shown as a toast.
        assertEquals(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE, result);
        assertEquals("Wrong e-mail address or password", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NH_Application.apiService.context);
        // A null from getString means the key was never written, so nothing was stored for the
        // failed login.
        assertNull(prefs.getString("user_id", null));
        assertNull(prefs.getString("user_profile", null));
    }

    @Test
    public void deletingAnUnknownOrderReachesTheFailurePathWithTheServerMessage() throws InterruptedException {
        // Logs in first; the login's own result is not checked in this test.
        login("anna.berger@example.com", "anna-pass");
        VideochatApi api = NH_Application.apiService;

        Callback unknown = new Callback();
        api.deleteOrder(9999, unknown);
        // An unknown id fails with SERVER_ERROR_RESPONSE, and the server's message reaches the
        // toast unchanged.
        assertEquals(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE, unknown.await());
        assertEquals("Unknown order id 9999", ShadowToast.getTextOfLatestToast());

        Callback known = new Callback();
        api.deleteOrder(302, known);
        assertTrue(known.await() instanceof DeleteOrder);
        // Checks the server's own state rather than the client's answer: no order with uid 302 may
        // remain.
        for (JsonElement order : backend.state().getAsJsonArray("orders")) {
            assertFalse(order.getAsJsonObject().get("uid").getAsInt() == 302);
        }
    }

    /** Sends the login as MainViewModel.login does and waits for LoginCallback's answer. */
    private static Object login(String email, String password) throws InterruptedException {
        VideochatApi api = NH_Application.apiService;
        JsonObject params = new JsonObject();
        params.addProperty("platform", "android");
        params.addProperty("versionCode", 38);
        params.addProperty("email", email);
        params.addProperty("password", password);
        params.addProperty("firebaseID", "push-token");
        Callback callback = new Callback();
        // Skips the view model and enqueues the login request directly on the client's service.
        // LoginCallback wraps the test Callback, so the same storing code runs and then reports to
        // the test.
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/login", params, new LoginCallback(api, callback, email, password));
        return callback.await();
    }

    /** Keeps the result, or the ErrorType of a failure; Retrofit answers on the main looper. */
    private static class Callback implements ApiCallback {
        /**
         * An AtomicReference so the answer set by a callback is seen by the polling loop in await;
         * null means no answer yet.
         */
        final AtomicReference<Object> answer = new AtomicReference<>();

        @Override
        public void onFailure(ErrorType errorType) {
            answer.set(errorType);
        }

        @Override
        public void onSuccess(Object result, Boolean cached) {
            answer.set(result);
        }

        Object await() throws InterruptedException {
            // Polls for at most 10 000 ms. On timeout it returns null, which then fails the
            // caller's assertions instead of hanging the run.
            long end = System.currentTimeMillis() + 10000;
            while (answer.get() == null && System.currentTimeMillis() < end) {
                // Idling the main looper runs any queued answer; without it a posted callback
                // would not run while the loop waits.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            return answer.get();
        }
    }
}

/*
 * Covers the login path. MainActivity without a stored login starts LoginActivity. A correct login
 * finishes LoginActivity, and the restarted MainActivity then shows the module choice, the profile
 * name and the version text. A wrong password leaves a toast, a hidden loading overlay and no
 * stored profile. The third test checks the forgot-password and privacy links and the
 * show-password toggle. login() fills both fields and presses the button without waiting, so each
 * caller waits for the result it expects.
 */
package com.quateren.quateren_videochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import app.ui.ModuleChoiceFragment;
import backend.BackendServer;
import io.quateren.quaterenVideoChat.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;

/** Start without a stored login, log in on LoginActivity, come back to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = App.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void loginShowsModuleChoiceAndDrawer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no stored login, the first activity MainActivity starts is LoginActivity.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is paused and stopped while the login runs, then restarted below, so its
        // resume finds the new login.
        main.pause().stop();

        // Uses the intent MainActivity sent, so LoginActivity starts with whatever it carried.
        LoginActivity login = login(next, "anna.berger@example.com", "anna-pass");
        App.waitFor(login::isFinishing);

        main.restart().start().resume();
        App.waitFor(() -> App.visible(main.get()) instanceof ModuleChoiceFragment);
        assertEquals("Anna Berger", ((TextView) main.get().findViewById(R.id.textview_name)).getText().toString());
        assertEquals("Version 1.0.38", ((TextView) main.get().findViewById(R.id.textView_bottomtext)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        // An empty Intent is enough, since only the login outcome is checked.
        LoginActivity login = login(new Intent(), "anna.berger@example.com", "wrong");
        App.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals(View.GONE, login.loadingOverlay.getVisibility());
        assertTrue(!login.isFinishing());
        // A failed login stores no profile, so the lookup gives null rather than an empty string.
        assertNull(app.ui2.PreferenceUtils.getPreference(login, "user_profile"));
    }

    @Test
    public void linksOpenTheirPagesAndTheEyeShowsThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.passwordField.setText("secret");
        login.findViewById(R.id.button_forgotpassword).performClick();
        assertTrue(shadowOf(login).getNextStartedActivity().getDataString().contains("passwort-vergessen"));
        login.findViewById(R.id.button_privacypolicy).performClick();
        assertTrue(shadowOf(login).getNextStartedActivity().getDataString().endsWith("datenschutz.pdf"));

        login.findViewById(R.id.imageView_showpassword).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordField.getInputType());
        // Showing the password keeps the cursor at the end, and 6 is the length of "secret".
        assertEquals(6, login.passwordField.getSelectionEnd());
        login.findViewById(R.id.imageView_showpassword).performClick();
        // The second click brings back the masked input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, login.passwordField.getInputType());
    }

    private static LoginActivity login(Intent intent, String mail, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edittext_username)).setText(mail);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        // The click only starts the request, so callers wait for its outcome.
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

}

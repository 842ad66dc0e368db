package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.quateren.quateren_videochat.activity.MainActivity;

import io.quateren.quaterenVideoChat.R;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared test steps: the backend stand-in, a stored login, waiting on the main looper, texts on screen. */
public final class App {
    private App() {
    }

    /**
     * Starts the stand-in on a free port and points the app at it. Call it in @BeforeClass: the
     * application (NH_Application) reads videochat.api.url when each test's application starts.
     */
    public static BackendServer startBackend() throws IOException {
        // Port 0 lets the system pick a free port, so test classes do not collide on a fixed one.
        BackendServer backend = BackendServer.start(0);
        System.setProperty("videochat.api.url", backend.url());
        return backend;
    }

    /** The seed data again, on the port the app was pointed at (the old stand-in stops). */
    public static BackendServer freshBackend(BackendServer old) throws IOException {
        old.stop();
        return BackendServer.start(URI.create(old.url()).getPort());
    }

    /** The screen MainActivity shows (the fragment in its container). */
    public static Fragment visible(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Stores a login the way a successful login leaves it, so MainActivity logs in by itself. */
    public static void storeLogin(String mail, String password) {
        // commit() writes synchronously, so the login is stored before the activity is started.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("user_profile", "{}").putString("user_mail", mail)
                .putString("user_password", password).commit();
    }

    /** Runs the main looper (answers of the stand-in arrive there) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time; a condition that already holds returns without
        // running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper's clock 20 ms on, so delayed posts also come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The visible texts under a view, in order (an empty field gives its hint). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view gives nothing, even for children that are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // an empty field shows its hint
            out.add(text.getText().length() == 0 && text.getHint() != null ? text.getHint().toString() : text.getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

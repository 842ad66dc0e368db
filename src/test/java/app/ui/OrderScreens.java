package app.ui;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.App.texts;
import static testsupport.App.waitFor;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.List;

import io.quateren.quaterenVideoChat.R;
import testsupport.App;

/** Steps shared by the order screens' tests: the stand-in with fresh seed data per test, the way in from the module choice. */
final class OrderScreens {
    /**
     * Static so that both test classes share one server and one current activity. open() replaces
     * the activity for each test.
     */
    static BackendServer backend;
    static MainActivity activity;

    /** For @BeforeClass: the app reads the stand-in's URL when each test's application starts. */
    static void startBackend() throws IOException {
        backend = App.startBackend();
    }

    /** For @Before: the seed data again, on the same port. */
    static void freshBackend() throws IOException {
        backend = App.freshBackend(backend);
    }

    /** Logs in as Anna (uid 11), taps the module tile (1 media transfer, 2 service extension) and waits for the list. */
    static <T extends BaseToolbarFragment> T open(int tile, Class<T> screen) {
        App.storeLogin("anna.berger@example.com", "anna-pass");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> visible() instanceof ModuleChoiceFragment && ((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildCount() > 2);
        // Tile indexes follow the module list. Tile 0 opens Face2Face.
        tap(((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildAt(tile));
        // Both list screens use the id recyclerView. A first child means the orders have arrived.
        waitFor(() -> screen.isInstance(visible()) && ((RecyclerView) visible().getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return screen.cast(visible());
    }

    static Fragment visible() {
        return App.visible(activity);
    }

    static void tap(View view) {
        view.performClick();
        // Idling runs work posted by the click, such as fragment transactions and dialog
        // callbacks, before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> rows(View recyclerView) {
        // Pending adapter updates are laid out before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(recyclerView);
    }

    static JsonObject order(int uid) {
        for (JsonElement order : backend.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("uid").getAsInt() == uid) {
                return order.getAsJsonObject();
            }
        }
        // Null means the server no longer has the order.
        return null;
    }
}

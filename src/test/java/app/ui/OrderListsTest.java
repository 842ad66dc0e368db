package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.App.texts;
import static testsupport.App.waitFor;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.quateren.quateren_videochat.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Paths;
import java.util.List;

import io.quateren.quaterenVideoChat.R;
import testsupport.App;

/** The order lists (media transfer, service extension) as the module choice opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    private static BackendServer backend;
    private static int port;
    private MainActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = App.startBackend();
        port = URI.create(backend.url()).getPort();
    }

    /** Every test starts from the seed data, on the port the app was pointed at. */
    @Before
    public void freshBackend() throws Exception {
        backend.stop();
        backend = new BackendServer(port, Paths.get(BackendServer.DATA_FILE));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void mediaTransferListFiltersDeletesAndOpensANewOrder() {
        MediaTransferListFragment list = open(1, MediaTransferListFragment.class);
        assertEquals(List.of("Herr Peter Lang", "02.05.2024 09:15 o'clock", "Frau Eva Roth", "01.05.2024 14:40 o'clock"), rows(list.recyclerView));

        tap(list.getView().findViewById(R.id.container_read));
        assertEquals(List.of("Frau Eva Roth", "01.05.2024 14:40 o'clock"), rows(list.recyclerView));
        tap(list.getView().findViewById(R.id.container_all));

        tap(list.getView().findViewById(R.id.btn_delete));
        tap(list.recyclerView.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        waitFor(() -> rows(list.recyclerView).size() == 2);
        assertEquals("Frau Eva Roth", rows(list.recyclerView).get(0));
        assertFalse(orderExists(301));

        tap(list.getView().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof TransferFragment);
        Integer uid = ((TransferFragment) visible()).getOrder().getUid();
        assertEquals("Mediatransfer", order(uid).get("product").getAsString());
    }

    @Test
    public void serviceExtensionListShowsItsOrdersWithTheApprovedTab() {
        OrderListFragment list = open(2, OrderListFragment.class);
        assertEquals(List.of("Herr Jonas Beck", "03.05.2024 08:05 o'clock", "Frau Mia Sommer", "28.04.2024 11:30 o'clock"), rows(list.orderList));

        tap(list.getView().findViewById(R.id.container_approved));
        assertEquals(List.of("Frau Mia Sommer", "28.04.2024 11:30 o'clock"), rows(list.orderList));
        tap(list.getView().findViewById(R.id.container_draft));
        assertEquals(List.of(), rows(list.orderList));

        tap(list.getView().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof TransferFragment);
        TransferFragment detail = (TransferFragment) visible();
        assertEquals("Serviceerweiterung", order(detail.getOrder().getUid()).get("product").getAsString());
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.container_serviceextension).getVisibility());
    }

    @Test
    public void deleteTheServerRefusesKeepsTheOrderListed() {
        OrderListFragment list = open(2, OrderListFragment.class);
        backend.state().getAsJsonArray("orders").remove(order(303));

        tap(list.getView().findViewById(R.id.btn_delete));
        tap(list.orderList.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        waitFor(() -> list.loadingOverlay.getVisibility() != View.VISIBLE);
        assertEquals("Unknown order id 303", ShadowToast.getTextOfLatestToast());
        assertEquals("Herr Jonas Beck", rows(list.orderList).get(0));
    }

    /** Logs in as Anna (uid 11), taps the module tile and waits until the list has loaded. */
    private <T extends BaseToolbarFragment> T open(int tile, Class<T> screen) {
        App.storeLogin("anna.berger@example.com", "anna-pass");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> visible() instanceof ModuleChoiceFragment && ((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildCount() > 2);
        ((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildAt(tile).performClick();
        waitFor(() -> screen.isInstance(visible()) && ((RecyclerView) visible().getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return screen.cast(visible());
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(View recyclerView) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(recyclerView);
    }

    private Fragment visible() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static com.google.gson.JsonObject order(int uid) {
        for (JsonElement order : backend.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("uid").getAsInt() == uid) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean orderExists(int uid) {
        return order(uid) != null;
    }
}

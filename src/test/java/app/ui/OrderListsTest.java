/*
 * Drives the two order list screens in Robolectric against a backend server, reaching each list
 * through OrderScreens.open and checking rows, tab filters, deletion and new orders. The server
 * starts once per class, is reseeded before every test and is stopped after the last one. The
 * tests read on-screen text through rows, which idles the main looper first, and look up
 * server-side JSON by order uid through order. Work that finishes asynchronously after a tap is
 * awaited with waitFor, and a check made too early would fail.
 */
package app.ui;

import static app.ui.OrderScreens.backend;
import static app.ui.OrderScreens.open;
import static app.ui.OrderScreens.order;
import static app.ui.OrderScreens.rows;
import static app.ui.OrderScreens.tap;
import static app.ui.OrderScreens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.App.waitFor;

import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.quateren.quaterenVideoChat.R;

/** The order lists (media transfer, service extension) as the module choice opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        OrderScreens.startBackend();
    }

    /**
     * Reseeding before every test stops a deletion or a new order in one test from changing the
     * row counts that another test expects.
     */
    @Before
    public void freshBackend() throws Exception {
        OrderScreens.freshBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void mediaTransferListFiltersDeletesAndOpensANewOrder() {
        // Tile 1 is the media transfer list. Each order gives two strings, a customer line and
        // then a timestamp line, so two orders give four strings.
        MediaTransferListFragment list = open(1, MediaTransferListFragment.class);
        assertEquals(List.of("Herr Peter Lang", "02.05.2024 09:15 o'clock", "Frau Eva Roth", "01.05.2024 14:40 o'clock"), rows(list.recyclerView));

        // The read tab narrows the list to one order. Tapping all afterwards restores the full
        // list, because the delete step below needs the order with uid 301 as its first row.
        tap(list.getView().findViewById(R.id.container_read));
        assertEquals(List.of("Frau Eva Roth", "01.05.2024 14:40 o'clock"), rows(list.recyclerView));
        tap(list.getView().findViewById(R.id.container_all));

        // Delete mode makes the next row tap select that row, and the dialog's button1 confirms
        // it. The removal is asynchronous, so the test waits for the strings to drop from four to
        // two.
        tap(list.getView().findViewById(R.id.btn_delete));
        tap(list.recyclerView.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        waitFor(() -> rows(list.recyclerView).size() == 2);
        assertEquals("Frau Eva Roth", rows(list.recyclerView).get(0));
        // Checks that the order is gone from server state and not only from the list.
        assertNull(order(301));

        // The list's button1 creates a new order and opens it. The product stored on the server
        // for that uid shows which module created it.
        tap(list.getView().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof TransferFragment);
        Integer uid = ((TransferFragment) visible()).getOrder().getUid();
        assertEquals("Mediatransfer", order(uid).get("product").getAsString());
    }

    @Test
    public void serviceExtensionListShowsItsOrdersWithTheApprovedTab() {
        // Tile 2 opens the service extension list, whose recycler is exposed as orderList rather
        // than recyclerView.
        OrderListFragment list = open(2, OrderListFragment.class);
        assertEquals(List.of("Herr Jonas Beck", "03.05.2024 08:05 o'clock", "Frau Mia Sommer", "28.04.2024 11:30 o'clock"), rows(list.orderList));

        tap(list.getView().findViewById(R.id.container_approved));
        assertEquals(List.of("Frau Mia Sommer", "28.04.2024 11:30 o'clock"), rows(list.orderList));
        // The seed data has no draft orders in this list, so this tab must show an empty list
        // rather than leave the rows unchanged.
        tap(list.getView().findViewById(R.id.container_draft));
        assertEquals(List.of(), rows(list.orderList));

        tap(list.getView().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof TransferFragment);
        TransferFragment detail = (TransferFragment) visible();
        assertEquals("Serviceerweiterung", order(detail.getOrder().getUid()).get("product").getAsString());
        // The detail of a service extension order must show its service extension container.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.container_serviceextension).getVisibility());
    }

    @Test
    public void deleteTheServerRefusesKeepsTheOrderListed() {
        OrderListFragment list = open(2, OrderListFragment.class);
        // Order 303 is removed from server state while the list still shows it, so the delete
        // request fails. The row stays listed and the server's error text appears as a toast.
        backend.state().getAsJsonArray("orders").remove(order(303));

        tap(list.getView().findViewById(R.id.btn_delete));
        tap(list.orderList.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        // The test waits on the overlay, not on the rows, because a refused delete leaves the rows
        // as they were.
        waitFor(() -> list.loadingOverlay.getVisibility() != View.VISIBLE);
        assertEquals("Unknown order id 303", ShadowToast.getTextOfLatestToast());
        assertEquals("Herr Jonas Beck", rows(list.orderList).get(0));
    }
}

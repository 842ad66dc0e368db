/*
 * Exercises the order detail screen and the editors it opens, in Robolectric with native graphics.
 * Each test reaches an order through OrderScreens.open or the detail helper, changes it on screen,
 * and checks the backend server's JSON by order uid. S3 uploads are written to a per-test
 * temporary folder named by the s3.stub.dir property, and files served under the backend's /files/
 * path are fetched over HTTP to compare bytes. Camera, gallery and document choices are simulated
 * by answering the activity's started intents through Robolectric shadows, with permissions
 * granted first.
 */
package app.ui;

import static app.ui.OrderScreens.activity;
import static app.ui.OrderScreens.backend;
import static app.ui.OrderScreens.open;
import static app.ui.OrderScreens.order;
import static app.ui.OrderScreens.rows;
import static app.ui.OrderScreens.tap;
import static app.ui.OrderScreens.visible;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.App.texts;
import static testsupport.App.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.services.s3.model.ObjectMetadata;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.adapters.OperationsAdapter;
import app.ui2.FileUtils;
import io.quateren.quaterenVideoChat.R;
import s3.upload.AwsClients;

/** The order detail and its editors as the lists open them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
    /**
     * A new folder per test keeps objects uploaded in one test away from the next. freshBackend
     * passes its path on through s3.stub.dir.
     */
    @Rule
    public TemporaryFolder s3 = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        OrderScreens.startBackend();
    }

    @Before
    public void freshBackend() throws Exception {
        OrderScreens.freshBackend();
        // Set after reseeding and before any screen opens, so every upload in this test lands in
        // this test's folder.
        System.setProperty("s3.stub.dir", s3.getRoot().getPath());
        // FileProvider keeps the first test's folders; each Robolectric test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is static, so get takes null as its receiver. Clearing the map drops the cached
        // roots so they are built again for the current application.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void sentOrderShowsStatusCustomerDataAndServicesReadOnly() {
        // Tile 2, row 1 is an approved order. texts gathers every text of the detail view in
        // layout order, from the product and status through the customer data and the single
        // service down to the preview button.
        TransferFragment detail = detail(2, 1);
        assertEquals(List.of("Service extension", "Approved", "29.04.2024 09:00", "Comment from the customer:\nBitte alles machen",
                "Frau Mia Sommer", "mia.sommer@example.com", "+49 173 1112223", "HH-MS 9", "VF1000000000000004",
                "Reifen wechseln", "60,00 €", "Urgent", "", "Preview"), texts(detail.getView()));
        // The approved order cannot be edited: the name field is disabled and the add media button
        // is gone.
        assertFalse(detail.nameText.isEnabled());
        assertEquals(View.GONE, detail.addMediaButton.getVisibility());

        // the cell bound again to a service without title and price shows neither
        OperationsAdapter.OperationViewHolder cell = (OperationsAdapter.OperationViewHolder) detail.serviceRecycler.getChildViewHolder(detail.serviceRecycler.getChildAt(0));
        // The first item's operation is replaced by one holding only uid and status, and the same
        // cell is bound again. Title and subtitle must both end up empty, so text from the earlier
        // binding must not survive.
        detail.serviceItems.get(0).operation = new Gson().fromJson("{\"uid\":9,\"status\":2}", Operation.class);
        detail.serviceAdapter.onBindViewHolder(cell, 0);
        assertEquals("", cell.titleText.getText().toString() + cell.subtitleText.getText());
    }

    @Test
    public void customerDataIsEditedAndSaved() {
        // Tile 1, row 0 is order 301, which later checks read from the server.
        TransferFragment detail = detail(1, 0);
        tap(detail.nameText);
        TransferUserDataFragment editor = (TransferUserDataFragment) visible();
        editor.nameEditText.setText("Herr Paul Lang");
        editor.mailEditText.setText("paul.lang@example.com");
        editor.phoneEditText.setText("+49 170 7654321");
        editor.licensePlateEditText.setText("HH-PL 124");
        editor.finEditText.setText("WVWZZZ1JZXW000009");
        // The editor's button1 must open a dialog. The test closes it with the dialog's button3
        // and then saves through the toolbar button.
        tap(editor.getView().findViewById(R.id.button1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button3));
        tap(editor.toolbar.toolbarButton);

        // The test first waits for the detail to show the new name, then reads the server's
        // customer object. Its five fields are joined into one string with the JSON quotes removed
        // so that a single assertEquals can compare them.
        waitFor(() -> visible() instanceof TransferFragment && "Herr Paul Lang".equals(((TransferFragment) visible()).nameText.getText().toString()));
        JsonObject customer = order(301).getAsJsonObject("customer");
        assertEquals("[Herr Paul Lang, paul.lang@example.com, +49 170 7654321, HH-PL 124, WVWZZZ1JZXW000009]",
                List.of(customer.get("title"), customer.get("email"), customer.get("mobile"), customer.get("vehicleLicense"), customer.get("vehicleFin")).toString().replace("\"", ""));
    }

    @Test
    public void saveTheServerRefusesShowsItsMessage() {
        TransferFragment detail = detail(1, 0);
        tap(detail.commentText);
        TransferCommentFragment editor = (TransferCommentFragment) visible();
        editor.commentEditText.setText("Kratzer hinten rechts");
        // Order 301 is removed from server state after the editor has opened, so the save is
        // refused. The wait needs both the detail back on screen and the server's message as the
        // latest toast.
        backend.state().getAsJsonArray("orders").remove(order(301));
        tap(editor.toolbar.toolbarButton);
        waitFor(() -> visible() instanceof TransferFragment && "Unknown order id 301".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentIsEditedAndSaved() {
        TransferFragment detail = detail(1, 0);
        tap(detail.commentText);
        TransferCommentFragment editor = (TransferCommentFragment) visible();
        // The editor opens prefilled with the comment from the seed data.
        assertEquals("Kratzer hinten links", editor.commentEditText.getText().toString());
        editor.commentEditText.setText("Kratzer hinten rechts");
        tap(editor.toolbar.toolbarButton);
        // There are two waits: the server must store the new comment, and the detail shown again
        // must display it.
        waitFor(() -> order(301).get("comment").getAsString().equals("Kratzer hinten rechts"));
        waitFor(() -> visible() instanceof TransferFragment && ((TransferFragment) visible()).commentText.getText().toString().equals("Kratzer hinten rechts"));
    }

    @Test
    public void mediaIsCapturedUploadedShownOpenedAndDeleted() throws Exception {
        TransferFragment detail = detail(1, 0);
        // The add dialog's button2 starts video capture. This first asks for the camera
        // permission, which the test grants on the application and then reports to the activity as
        // granted.
        tap(detail.addMediaButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The capture intent is started only after the grant. A cancelled result must add no
        // medium.
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        shadowOf(activity).receiveResult(video, Activity.RESULT_CANCELED, null);
        // the app was ended while the camera ran, so the photo's file is unknown and nothing is added
        detail.addMediaButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent lost = shadowOf(activity).getNextStartedActivityForResult().intent;
        // cameraFile is cleared before the OK result arrives, so the result has no file to use.
        // The later count of three media holds only if nothing was added here.
        detail.cameraFile = null;
        shadowOf(activity).receiveResult(lost, Activity.RESULT_OK, null);

        takePhoto(detail);
        // The probe upload itself takes an id. If the probe gets n, the second photo's thumbnail
        // and poster take n+1 and n+2, and the next probe gets n+3.
        int uploads = nextUploadId();
        takePhoto(detail);
        // the second photo's thumbnail and poster are uploaded once each
        assertEquals(uploads + 3, nextUploadId());
        // Order 301 starts with one medium, so the two photos bring both the server list and the
        // recycler to three. Index 2 is the last medium added.
        waitFor(() -> order(301).getAsJsonArray("media").size() == 3 && detail.mediaRecycler.getChildCount() == 3);
        JsonObject medium = order(301).getAsJsonArray("media").get(2).getAsJsonObject();
        assertTrue(fetch(medium.get("thumb").getAsString()).length > 0);

        // Tapping the medium opens its poster URL. The bytes served for that URL must equal the
        // file in the S3 folder at the path after the backend's /files/ prefix.
        tap(detail.mediaRecycler.getChildAt(2));
        String poster = shadowOf(activity).getNextStartedActivity().getDataString();
        assertEquals(medium.get("poster").getAsString(), poster);
        assertArrayEquals(Files.readAllBytes(new File(s3.getRoot(), poster.substring((backend.url() + "/files/").length())).toPath()), fetch(poster));

        // Delete mode followed by a tap on the second tile removes that medium on the server and
        // in the recycler.
        tap(detail.deleteMediaButton);
        tap(detail.mediaRecycler.getChildAt(1));
        waitFor(() -> order(301).getAsJsonArray("media").size() == 2 && detail.mediaRecycler.getChildCount() == 2);

        // the cell that shows a photo is cleared when bound again to a medium without a thumbnail
        RecyclerView.ViewHolder cell = detail.mediaRecycler.getChildViewHolder(detail.mediaRecycler.getChildAt(1));
        // The test waits for the image to load, so the null check below proves that rebinding
        // clears the image rather than that no image ever arrived.
        ImageView tile = cell.itemView.findViewById(R.id.imageView);
        waitFor(() -> tile.getDrawable() != null);
        // A medium with only a uid and an image type has no thumbnail, so the rebound cell must
        // show no drawable.
        detail.mediaItems.get(0).medium = new Gson().fromJson("{\"uid\":9,\"type\":\"image\"}", Medium.class);
        detail.mediaAdapter.onBindViewHolder(cell, 0);
        assertNull(tile.getDrawable());
    }

    /** The id the next S3 upload gets: each upload takes the next one. */
    private static int nextUploadId() {
        // Only the id of the returned observer is used. Because the probe takes an id too, two
        // calls with nothing in between differ by one.
        return AwsClients.INSTANCE.getTransferUtility().upload("probe", new File(activity.getCacheDir(), "probe"), new ObjectMetadata()).getId();
    }

    /** Takes a photo without an EXIF orientation through the add button's dialog; no looper turn, so an earlier photo may still be uploading. */
    private static void takePhoto(TransferFragment detail) throws Exception {
        // The clicks are not followed by a looper turn. The capture intent is read at once, and
        // the photo is written into cameraFile before the OK result is delivered.
        detail.addMediaButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(detail.cameraFile)) {
            // Writes an 80x60 JPEG with no EXIF data. Decoding the file again after the result
            // must still give 80x60, so the image must be neither rotated nor resized.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap photo = BitmapFactory.decodeFile(detail.cameraFile.getPath());
        assertEquals("80x60", photo.getWidth() + "x" + photo.getHeight());
    }

    @Test
    public void galleryImageAndVideoAreCopiedAndUploaded() throws Exception {
        TransferFragment detail = detail(1, 0);
        // An 80x60 PNG in the external images folder and a small file in the movies folder are the
        // two documents the picker will return.
        File image = new File(activity.getExternalFilesDir("images"), "IMG_1.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File video = new File(activity.getExternalFilesDir("movies"), "clip.mp4");
        // These bytes are later compared with what the server serves for the uploaded video.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // the device's decoder: a 320x240 video of 2 s whose middle frame makes its thumbnail and poster
        String copy = new File(activity.getCacheDir(), "clip.mp4").getAbsolutePath();
        // The values are keyed by the path of the copy in the cache directory, so only a retriever
        // reading that copy gets them.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame sits at 1,000,000 microseconds, which is the middle of the 2000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(copy, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both files go through the same picker flow, image first. With the one seeded medium, the
        // image ends at index 1 and the video at index 2.
        for (File picked : new File[]{image, video}) {
            pick(detail, FileUtils.getFileUri(activity, picked));
        }
        waitFor(() -> order(301).getAsJsonArray("media").size() == 3);
        JsonObject videoMedium = order(301).getAsJsonArray("media").get(2).getAsJsonObject();
        assertEquals("video", videoMedium.get("type").getAsString());
        // The uploaded video must match the picked file byte for byte, and the image must have a
        // thumbnail that is not empty.
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(videoMedium.get("url").getAsString()));
        assertTrue(fetch(order(301).getAsJsonArray("media").get(1).getAsJsonObject().get("thumb").getAsString()).length > 0);
    }

    @Test
    public void pickedDocumentWithoutANameIsNotAdded() throws Exception {
        TransferFragment detail = detail(1, 0);
        // Registers the provider under this authority so that the content URI below resolves to
        // NamelessDocuments.
        Robolectric.setupContentProvider(NamelessDocuments.class, "documents.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(detail, Uri.parse("content://documents.example/7"));
        // Only the seeded medium remains, so a document whose name column is null was not added.
        assertEquals(1, order(301).getAsJsonArray("media").size());
    }

    /** Picks the document through "Choose from the gallery" and waits until the detail has handled it. */
    private static void pick(TransferFragment detail, Uri document) {
        // The add dialog's button3 opens the gallery choice. The open-document intent is answered
        // with the given URI, and the wait ends when the loading overlay hides.
        tap(detail.addMediaButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button3));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        waitFor(() -> detail.loadingOverlay.getVisibility() != View.VISIBLE);
    }

    /** A document provider that serves a picked image's bytes but no name for it. */
    public static class NamelessDocuments extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns one row with a null display name and a size of 8, which is the number of
            // bytes openFile writes.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{null, 8});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Writes the bytes again on each open and returns them read-only. A write failure is
            // rethrown as FileNotFoundException, the only checked exception openFile may throw.
            File image = new File(getContext().getFilesDir(), "picked");
            try {
                Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // A MIME type is given even though the name is missing, so the missing name is the
            // only reason left for refusing the document.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The picker flow only queries and opens documents, so insert, delete and update just
            // return null or 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Reads the whole response for a served URL. It is used to compare uploaded bytes or to check
     * that a thumbnail is not empty.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void serviceIsAddedEditedWithAProposalAndDeleted() {
        // The list's button1 creates a new service extension order, so the test reads its uid from
        // the detail instead of using a seeded uid.
        OrderListFragment list = open(2, OrderListFragment.class);
        tap(list.getView().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof TransferFragment);
        TransferFragment detail = (TransferFragment) visible();
        int uid = detail.getOrder().getUid();
        tap(detail.addServiceButton);
        // The test waits until the editor's view model holds an operation before it types into the
        // editor.
        waitFor(() -> visible() instanceof TransferOperationFragment && ((TransferOperationFragment) visible()).transferViewModel.operation != null);
        TransferOperationFragment editor = (TransferOperationFragment) visible();
        // Price, remark and the urgent flag are set before a proposal is chosen. The checks after
        // returning show that the title comes from the proposal and that the price reads 125,00.
        editor.priceEdit.setText("12500");
        editor.remarksEdit.setText("Nur vorne");
        tap(editor.urgentContainer);

        tap(editor.proposalsText);
        waitFor(() -> visible() instanceof TransferProposalFragment && ((TransferProposalFragment) visible()).recyclerView.getChildCount() > 1);
        TransferProposalFragment proposals = (TransferProposalFragment) visible();
        tap(proposals.recyclerView.getChildAt(2));
        tap(proposals.getView().findViewById(R.id.container_button));
        // Confirming the proposal returns to an editor instance that is shown again, so the test
        // fetches it from visible() once more.
        waitFor(() -> visible() instanceof TransferOperationFragment && ((TransferOperationFragment) visible()).operationEdit != null);
        editor = (TransferOperationFragment) visible();
        assertEquals("Bremsscheiben hinten erneuern", editor.operationEdit.getText().toString());
        assertEquals("125,00", editor.priceEdit.getText().toString());
        tap(editor.toolbar.toolbarButton);

        waitFor(() -> visible() instanceof TransferFragment && ((TransferFragment) visible()).serviceRecycler.getChildCount() == 1);
        JsonObject operation = order(uid).getAsJsonArray("operations").get(0).getAsJsonObject();
        // On the server the price is a plain number and the remark is stored as comment. On screen
        // the price has a decimal comma and a euro sign, and the urgent flag is its own row.
        assertEquals("[Bremsscheiben hinten erneuern, 125, Nur vorne]", List.of(operation.get("title"), operation.get("price"), operation.get("comment")).toString().replace("\"", ""));
        assertEquals(List.of("Bremsscheiben hinten erneuern", "125,00 €", "Urgent"), rows(((TransferFragment) visible()).serviceRecycler));

        detail = (TransferFragment) visible();
        // Delete mode followed by a tap on the only service empties the order's operations on the
        // server.
        tap(detail.deleteServiceButton);
        tap(detail.serviceRecycler.getChildAt(0));
        waitFor(() -> order(uid).getAsJsonArray("operations").size() == 0);
    }

    @Test
    public void attachmentAsksForAnUploadLinkAndPreviewOpensTheCustomerLink() {
        TransferFragment detail = detail(1, 0);
        // The attachment button requests an upload link, and the result shows in a dialog. The
        // detail's button1 then opens the customer link, which carries the user id, the order id
        // and a hash.
        tap(detail.attachmentButton);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Upload link sent"));

        tap(detail.getView().findViewById(R.id.button1));
        assertEquals("https://orders.example/order?uid=11&order_id=301&hash=f3a91c&debug=true", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sendingAsksForMissingDataOrSubmitsByMailAndReturns() {
        // A new order has no customer name, so sending it stops at a dialog that lists the missing
        // field, and the server status stays 0.
        MediaTransferListFragment list = open(1, MediaTransferListFragment.class);
        tap(list.getView().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof TransferFragment);
        tap(((TransferFragment) visible()).bottomButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please enter: Name"));
        assertEquals(0, order(((TransferFragment) visible()).getOrder().getUid()).get("status").getAsInt());

        // Back returns to the list, which then shows three orders including the new one. Row 0 is
        // order 301, whose data is complete.
        activity.onBackPressed();
        waitFor(() -> visible() instanceof MediaTransferListFragment && list.recyclerView.getChildCount() == 3);
        tap(list.recyclerView.getChildAt(0));
        waitFor(() -> visible() instanceof TransferFragment && ((TransferFragment) visible()).loadingOverlay.getVisibility() != View.VISIBLE);
        tap(((TransferFragment) visible()).bottomButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        waitFor(() -> visible() instanceof MediaTransferListFragment);
        // Sending order 301 sets status 1 and channel email on the server and returns to the list.
        assertEquals("[1, email]", List.of(order(301).get("status"), order(301).get("channel")).toString().replace("\"", ""));
    }

    @Test
    public void colleaguesAreListedWithTheOrdersUsersCheckedAndSaved() {
        // Tile 1, row 1 is order 302. The toolbar's right button opens the forwarding screen.
        TransferFragment detail = detail(1, 1);
        tap(detail.toolbar.rightImageButton);
        waitFor(() -> visible() instanceof TransferForwardFragment && ((TransferForwardFragment) visible()).recyclerView.getChildCount() > 2);
        TransferForwardFragment forward = (TransferForwardFragment) visible();
        assertEquals(List.of("Autohaus Nord", "Anna Berger", "Ben Koch", "Autohaus Süd", "Clara Wolf"), rows(forward.recyclerView));
        // Checkboxes are read only on rows 1, 2 and 4. Only row 2 starts checked, since it is the
        // order's one existing user.
        assertEquals(List.of(false, true, false), List.of(checked(forward, 1), checked(forward, 2), checked(forward, 4)));
        tap(forward.recyclerView.getChildAt(4));
        assertTrue(checked(forward, 4));
        tap(forward.getView().findViewById(R.id.container_button));
        // Saving adds the newly checked colleague, so the server's user list grows to two with
        // that colleague second.
        waitFor(() -> visible() instanceof TransferFragment && order(302).getAsJsonArray("users").size() == 2);
        assertEquals("Clara", order(302).getAsJsonArray("users").get(1).getAsJsonObject().get("firstName").getAsString());
    }

    private static boolean checked(TransferForwardFragment forward, int row) {
        // The row must already be laid out as a child of the recycler, otherwise getChildAt
        // returns no view for it.
        return ((CheckBox) forward.recyclerView.getChildAt(row).findViewById(R.id.checkBox)).isChecked();
    }

    /** Opens the list of the module tile and the order in the given row. */
    private static TransferFragment detail(int tile, int row) {
        // Each tile has its own list class. The recycler is found by id because the two classes
        // expose it under different fields.
        BaseToolbarFragment list = tile == 1 ? open(tile, MediaTransferListFragment.class) : open(tile, OrderListFragment.class);
        tap(((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getChildAt(row));
        // The detail counts as loaded once its overlay is no longer visible.
        waitFor(() -> visible() instanceof TransferFragment && ((TransferFragment) visible()).loadingOverlay.getVisibility() != View.VISIBLE);
        return (TransferFragment) visible();
    }
}

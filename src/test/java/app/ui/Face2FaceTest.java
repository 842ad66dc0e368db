/*
 * Drives the Face2Face screens end to end under Robolectric. Each test logs in through
 * App.storeLogin, builds MainActivity, picks the first module, then clicks through
 * Face2FaceFragment, its dialogs and the appointment fragments. Requests go to a local
 * BackendServer, started once per class and reset to its seed data before every test. Assertions
 * read both the UI (row texts, visibility, toasts, started intents) and the server's JSON state
 * through user() and appointment(). Asynchronous steps are awaited with App.waitFor on conditions,
 * while positive() and inviteForm idle the main looper where dialog listeners are posted.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.App.texts;
import static testsupport.App.waitFor;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.activity.MainActivity;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.AppointmentAdapter;
import app.adapters.AppointmentItem;
import io.quateren.quaterenVideoChat.R;
import testsupport.App;

/** The Face2Face jobs as the app opens them: MainActivity, module choice, Face2Face, appointment screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class Face2FaceTest {
    private static BackendServer backend;
    /**
     * Both are set by open(), which every test calls either directly or through openRequest or
     * inviteForm.
     */
    private MainActivity activity;
    private Face2FaceFragment f2f;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = App.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Each test starts from the seed data (on the port the app was pointed at) and the lists the stand-in writes for it. */
    @Before
    public void freshData() throws Exception {
        backend = App.freshBackend(backend);
    }

    @Test
    public void seededListsShowCallsThenOpenRequests() {
        open();
        // Waits for one row from each section, so both lists have arrived before their order is
        // checked.
        waitFor(() -> texts(f2f.recyclerView).contains("Lea Hahn") && texts(f2f.recyclerView).contains("Eva Roth"));
        List<String> rows = texts(f2f.recyclerView);
        // Calls come first and appointment requests second, each under its header. assertInOrder
        // allows other rows in between.
        assertInOrder(rows, "Calls", "Jonas Beck", "Peter Lang", "Eva Roth", "Appointment requests", "Mia Sommer", "Lea Hahn");
        // This client's appointment is the accepted one, which other tests find in the
        // appointments overview, and it must not be listed here.
        assertFalse(rows.contains("Tim Falk"));
    }

    @Test
    public void statusTabsSetTheStatusAndVoipFollowsIt() {
        open();
        // Tab 1 sets the status to "away" on the server, and the voip switch is disabled while
        // away. The loading check ensures the server's answer is in.
        f2f.tabLayout.getTabAt(1).select();
        waitFor(() -> !f2f.voipSwitch.isEnabled() && !loading());
        assertEquals("away", user().get("status").getAsString());
        f2f.tabLayout.getTabAt(0).select();
        waitFor(() -> f2f.voipSwitch.isEnabled() && !loading());
        assertEquals("available", user().get("status").getAsString());
    }

    @Test
    public void statusChangeTheServerRefusesReselectsTheOldTab() {
        open();
        // Revoking the token in the server's data makes the next request fail, so the tab change
        // is refused.
        user().addProperty("token", "revoked");
        f2f.tabLayout.getTabAt(2).select();
        // After the refusal the fragment falls back to tab 0, and the server still says
        // "available".
        waitFor(() -> f2f.tabLayout.getSelectedTabPosition() == 0 && !loading());
        assertEquals("available", user().get("status").getAsString());
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voipSwitchSetsVoipAndAFailureRestoresIt() {
        open();
        // For the seeded user, voip starts enabled and switched on.
        waitFor(() -> f2f.voipSwitch.isEnabled() && f2f.voipSwitch.isChecked());
        f2f.voipSwitch.performClick();
        // The answer is in once the screen's user holds it (a status answer may hide loading first).
        waitFor(() -> f2f.viewModel.getVideochatapp().getValue().getUser().getInternalVoip() == IntToBoolean.NO && !loading());
        assertEquals(0, user().get("voip").getAsInt());
        assertEquals(View.VISIBLE, f2f.voipTextOff.getVisibility());
        user().addProperty("token", "revoked");
        // Toasts are counted before the click, so the wait below notices a new toast even if its
        // text equals the latest one.
        int toasts = ShadowToast.shownToastCount();
        f2f.voipSwitch.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && !loading());
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        // After the failure the switch is put back to off, which is the state the server still
        // holds.
        assertFalse(f2f.voipSwitch.isChecked());
        assertEquals(View.INVISIBLE, f2f.voipTextOn.getVisibility());
    }

    @Test
    public void helpAppointmentsButtonAndCalendarBadge() {
        // With the database flag for appointment 602 under user 11 cleared, the calendar button
        // only shows the no-appointment toast.
        FirebaseDatabase.getInstance().getReference().child("11/termine/602").setValue(null);
        open();
        view(R.id.imageView_helpbutton).performClick();
        assertEquals(View.VISIBLE, f2f.helpView.getVisibility());
        view(R.id.helpview_btn_close).performClick();
        assertEquals(View.GONE, f2f.helpView.getVisibility());
        view(R.id.button2).performClick();
        assertEquals(activity.getString(R.string.startview_no_appointment), ShadowToast.getTextOfLatestToast());

        // Moves appointment 602 to ten minutes from now (10 * 60000 ms) in the server's date
        // format. Setting the flag afterwards makes the badge show "!".
        appointment("602").addProperty("appointmentDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + 10 * 60000)));
        FirebaseDatabase.getInstance().getReference().child("11/termine/602").setValue(true);
        waitFor(() -> f2f.calendarBadge.getVisibility() == View.VISIBLE);
        assertEquals("!", f2f.calendarBadge.getText().toString());
        view(R.id.button2).performClick();
        // The same button now opens the overview, and the wait covers its list being filled from
        // the server.
        waitFor(() -> visible() instanceof AppointmentsOverviewFragment && visible().getView() != null);
        waitFor(() -> texts(visible().getView()).contains("Tim Falk"));
    }

    @Test
    public void inviteByDeviceSharesTheServersText() {
        open();
        view(R.id.button1).performClick();
        // In the invite chooser, button1 picks inviting by device. The next dialog takes the
        // client's name.
        dialog().findViewById(R.id.button1).performClick();
        ((EditText) dialog().findViewById(R.id.editText)).setText("Max Muster");
        positive();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The share goes through a chooser, so the actual send intent is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The server stored the invite as a new appointment with uid 1000, holding the typed name.
        assertEquals("Max Muster", appointment("1000").get("clientName").getAsString());
        // The shared text comes from the server's answer and starts with a greeting that contains
        // the name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hallo Max Muster"));
    }

    @Test
    public void inviteByServerSendsTheEditedSms() {
        inviteForm();
        contact("Max Muster", "max@example.com", "+49 170 1234567");
        // After a valid contact, button1 of the following dialog leads to the SMS text dialog.
        // That dialog is awaited before it is edited.
        dialog().findViewById(R.id.button1).performClick();
        waitFor(() -> dialog().findViewById(R.id.editText) != null && dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.editText)).setText("Bis gleich");
        positive();
        waitFor(() -> visible() instanceof AppointmentsOverviewFragment);
        assertEquals(activity.getString(R.string.inviteCustomer_success_text), ShadowToast.getTextOfLatestToast());
        waitFor(() -> visible().getView() != null && texts(visible().getView()).contains("Max Muster"));
        // The server records the sent SMS as the first entry in the new appointment's messages,
        // with the entered phone number and the edited text.
        JsonObject sms = appointment("1000").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("+49 170 1234567", sms.get("to").getAsString());
        assertEquals("Bis gleich", sms.get("text").getAsString());
    }

    @Test
    public void invalidContactShowsWhatIsMissing() {
        Dialog form = inviteForm();
        // With the mail empty, a phone of only "+1" does not count as a contact, so the form asks
        // for mail or phone.
        contact("Max Muster", "", "+1");
        assertEquals(activity.getString(R.string.dialog_invitecustomer_namemailphone_emailOrPhoneIsRequired), ShadowToast.getTextOfLatestToast());
        // A full number that the form does not accept as mobile gets the mobile-number message
        // instead.
        contact("Max Muster", "", "+49 40 1234567");
        assertEquals(activity.getString(R.string.dialog_invitecustomer_namemailphone_phoneMustBeMobileNumber), ShadowToast.getTextOfLatestToast());
        // Neither failed check closes the form.
        assertTrue(form.isShowing());
    }

    @Test
    public void joiningACallOpensTheChatInCall() {
        open();
        // Clicking a call row joins it: ChatActivity starts with the session id, uid, token and
        // API key taken from the server's call data.
        row("Peter Lang").performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("session-201", chat.getStringExtra("arg_chat_sessionid"));
        assertEquals("201", chat.getStringExtra("arg_chat_sessionuid"));
        assertTrue(chat.getStringExtra("arg_chat_token").startsWith("T1=="));
        assertEquals("46000001", chat.getStringExtra("arg_chat_apikey"));
        // Joining also sets the user's status on the server to "away".
        waitFor(() -> "away".equals(user().get("status").getAsString()));
    }

    @Test
    public void requestDetailsCallAndMailTheCustomer() {
        AppointmentRequestFragment request = openRequest("601");
        List<String> shown = texts(request.getView());
        // The request date is shown in day.month.year hour:minute form, followed by the
        // appointment_dateTime_postfix string.
        assertInOrder(shown, "Mia Sommer", "Website Nord | Werkstatt", "+49 173 1112223", "mia.sommer@example.com",
                "06.05.2024 10:00 " + activity.getString(R.string.appointment_dateTime_postfix), "Frage zur Rechnung");
        request.getView().findViewById(R.id.constraintLayout_phone).performClick();
        // Tapping the phone asks for confirmation, and the tel: intent starts only after the
        // positive button.
        positive();
        assertEquals("tel:+49 173 1112223", shadowOf(activity).getNextStartedActivity().getDataString());
        request.getView().findViewById(R.id.constraintLayout_mail).performClick();
        // Mail also goes through a chooser, so the recipient is read from its EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mia.sommer@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void acceptRequest() {
        AppointmentRequestFragment request = openRequest("601");
        request.getView().findViewById(R.id.container_accept).performClick();
        // Choosing accept relabels the bottom button. Clicking buttonContainer then brings up the
        // confirmation dialog.
        assertEquals(activity.getString(R.string.requestAppointment_accept), request.bottomButton.getText().toString());
        request.buttonContainer.performClick();
        waitFor(() -> dialog() != null);
        positive();
        waitFor(() -> visible() instanceof Face2FaceFragment);
        // Accepting sets appointmentstatus to 1 on the server and assigns the appointment to the
        // logged-in user 11.
        assertEquals(1, appointment("601").get("appointmentstatus").getAsInt());
        assertEquals("11", appointment("601").getAsJsonObject("user").get("uid").getAsString());
    }

    @Test
    public void deleteRequestAfterConfirmation() {
        AppointmentRequestFragment request = openRequest("601");
        request.getView().findViewById(R.id.container_delete).performClick();
        request.buttonContainer.performClick();
        // This confirmation is given through the dialog's own button1 rather than an AlertDialog
        // positive button.
        dialog().findViewById(R.id.button1).performClick();
        waitFor(() -> visible() instanceof Face2FaceFragment);
        // appointment() returns null once the server no longer has uid 601.
        assertTrue(appointment("601") == null);
    }

    @Test
    public void forwardRequestToAColleague() {
        openRequest("601").getView().findViewById(R.id.container_share).performClick();
        ((AppointmentRequestFragment) visible()).buttonContainer.performClick();
        waitFor(() -> visible() instanceof AppointmentForwardFragment && visible().getView() != null
                && texts(visible().getView()).contains("Ben Koch"));
        AppointmentForwardFragment forward = (AppointmentForwardFragment) visible();
        // Groups are listed first, then colleagues under a header; the logged-in user is left out
        // of the list.
        assertInOrder(texts(forward.recyclerView), "Werkstatt", "Verkauf", "Colleagues at Autohaus Nord", "Ben Koch");
        assertFalse(texts(forward.recyclerView).contains("Anna Berger"));
        row(forward.recyclerView, "Ben Koch").performClick();
        forward.getView().findViewById(R.id.container_button).performClick();
        // Forwarding sets the owner on the server to uid 12, after which the screen returns to the
        // request.
        waitFor(() -> "12".equals(appointment("601").getAsJsonObject("owner").get("uid").getAsString()));
        waitFor(() -> visible() instanceof AppointmentRequestFragment);
    }

    @Test
    public void acceptedAppointmentDetailsCopyCalendarAndDelete() {
        open();
        // Waits until the view model holds at least one accepted appointment, so button2 opens the
        // overview instead of showing the no-appointment toast.
        waitFor(() -> f2f.viewModel.getAcceptedAppointments().getValue() != null && !f2f.viewModel.getAcceptedAppointments().getValue().isEmpty());
        view(R.id.button2).performClick();
        waitFor(() -> visible() instanceof AppointmentsOverviewFragment && visible().getView() != null
                && texts(visible().getView()).contains("Tim Falk"));
        row(((AppointmentsOverviewFragment) visible()).recyclerView, "Tim Falk").performClick();
        waitFor(() -> visible() instanceof AppointmentFragment && visible().getView() != null);
        AppointmentFragment details = (AppointmentFragment) visible();
        assertInOrder(texts(details.getView()), "Tim Falk", "Website Nord | Verkauf", "+49 174 3334445", "tim.falk@example.com");
        details.getView().findViewById(R.id.constraintLayout_phone).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // In the accepted details, tapping the phone copies the number to the clipboard instead of
        // calling.
        assertEquals("+49 174 3334445", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        details.getView().findViewById(R.id.container_calendar).performClick();
        // without a calendar app nothing opens and the details stay
        shadowOf(activity.getApplication()).checkActivities(true);
        details.buttonContainer.performClick();
        assertTrue(details.isResumed());
        // With checks switched off, Robolectric records the start instead, so the insert intent
        // can be read.
        shadowOf(activity.getApplication()).checkActivities(false);
        details.buttonContainer.performClick();
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        // The event title ends with the client's name.
        assertTrue(event.getStringExtra("title").endsWith("Tim Falk"));

        details.getView().findViewById(R.id.container_delete).performClick();
        details.buttonContainer.performClick();
        positive();
        waitFor(() -> visible() instanceof AppointmentsOverviewFragment);
        // Deleting takes the buttonContainer click plus a positive confirmation; afterwards the
        // server no longer has 602.
        assertTrue(appointment("602") == null);
    }

    @Test
    public void appointmentThatStartedOverAnHourAgoShowsHowLongAgo() {
        open();
        // 135 minutes ago is 2 h 15 min. The format drops the seconds, so the elapsed time at
        // binding is 135 to 136 minutes, shown as 02:15 or 02:16, which the regex allows.
        String started = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() - 135 * 60000));
        AppointmentItem item = new AppointmentItem();
        item.appointment = new Gson().fromJson("{\"uid\":602,\"clientName\":\"Tim Falk\",\"appointmentDate\":\"" + started + "\"}", Appointment.class);
        item.isHighlighted = true;
        // The item is bound straight into a fresh holder, without the fragment or the server.
        AppointmentAdapter adapter = new AppointmentAdapter(activity, List.of(item));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // When no "hh:mm h ago" text matches, the assertion message lists the row's texts.
        assertTrue(texts(row.itemView).toString(), texts(row.itemView).stream().anyMatch(text -> text.matches("02:1[56] h ago")));
    }

    /** Logs in as Anna (uid 11), opens Face2Face. */
    private void open() {
        // The login is stored before the activity is built, so MainActivity starts logged in.
        App.storeLogin("anna.berger@example.com", "anna-pass");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than two module rows must be laid out before the first one can be clicked.
        waitFor(() -> visible() instanceof ModuleChoiceFragment && ((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildCount() > 2);
        ((ModuleChoiceFragment) visible()).moduleRecyclerView.getChildAt(0).performClick();
        waitFor(() -> visible() instanceof Face2FaceFragment && visible().getView() != null);
        f2f = (Face2FaceFragment) visible();
        // The screen counts as ready once at least two list items exist, the status is known and
        // the loading overlay is hidden. Tests act only after this point.
        waitFor(() -> f2f.items.size() >= 2 && f2f.viewModel.getStatus().getValue() != null && !loading());
    }

    private AppointmentRequestFragment openRequest(String id) {
        open();
        // Takes the client name from the server's data, so the row is found by what the list
        // shows.
        String name = appointment(id).get("clientName").getAsString();
        waitFor(() -> texts(f2f.recyclerView).contains(name));
        row(name).performClick();
        waitFor(() -> visible() instanceof AppointmentRequestFragment && visible().getView() != null);
        return (AppointmentRequestFragment) visible();
    }

    /** Invite, by server, typed in: the name/mail/phone form, whose buttons get their checks when it shows. */
    private Dialog inviteForm() {
        open();
        view(R.id.button1).performClick();
        dialog().findViewById(R.id.button2).performClick();
        dialog().findViewById(R.id.button1).performClick();
        // Idling lets the show listener attach the form's button checks before contact() clicks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog();
    }

    private void contact(String name, String mail, String phone) {
        // Clicks the positive button without idling. The check listener the form set when shown
        // runs within the click, so its toast can be asserted right after.
        Dialog form = dialog();
        ((EditText) form.findViewById(R.id.editText_name)).setText(name);
        ((EditText) form.findViewById(R.id.editText_mail)).setText(mail);
        ((EditText) form.findViewById(R.id.editText_phone)).setText(phone);
        ((AlertDialog) form).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private View row(String text) {
        return row(f2f.recyclerView, text);
    }

    private static View row(RecyclerView list, String text) {
        // Waits first, then scans only the laid-out children, so only rows currently attached to
        // the list can be returned.
        waitFor(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with all of the list's texts, to show what was there.
        throw new AssertionError(text + " not in " + texts(list));
    }

    private View view(int id) {
        return f2f.getView().findViewById(id);
    }

    private boolean loading() {
        // The overlay's visibility is the test's only sign that a request is still running.
        return f2f.loadingOverlay.getVisibility() == View.VISIBLE;
    }

    private Fragment visible() {
        return App.visible(activity);
    }

    private static Dialog dialog() {
        // The latest dialog shown. It may already be dismissed, so callers check isShowing where
        // that matters.
        return ShadowDialog.getLatestDialog();
    }

    /** AlertDialog hands a button's listener on through the main looper. */
    private static void positive() {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject user() {
        // The first seeded user. The status and voip tests treat it as the logged-in user's
        // record, and changing its token changes what the server accepts.
        return backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JsonObject appointment(String uid) {
        // Linear search by uid string. It returns null when the server has deleted the appointment
        // or never had it.
        for (JsonElement a : backend.state().getAsJsonArray("appointments")) {
            if (a.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static void assertInOrder(List<String> shown, String... expected) {
        // at is the index of the last match, and each search starts just after it. For shown [A,
        // B, C] and expected B, C: B is found at 1, so at = 1; then C is found at 0 in [C], so at
        // = 1 + 0 + 1 = 2.
        int at = -1;
        for (String text : expected) {
            int next = shown.subList(at + 1, shown.size()).indexOf(text);
            assertTrue(text + " missing or out of order in " + shown, next >= 0);
            at += next + 1;
        }
    }
}

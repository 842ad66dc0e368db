/*
 * Backs the main screens. It sends login, order, session-join, online-status and order-update
 * requests, and publishes each result into MutableLiveData fields that the UI observes. Most
 * LiveData fields start null and are created by whichever getter or callback touches them first,
 * so reads should go through the get methods where they exist. Calls and appointments arrive
 * separately through CallsCallback and AppointmentsCallback. Each arrival reruns
 * buildActivityList, which sorts both lists, splits out accepted appointments and builds the
 * sectioned overview list. buildActivityList, joinSession and setOnlineStatus read the
 * Videochatapp stored by login, so a successful login must come first.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui2.AppUpdater;
import app.ui2.PreferenceUtils;
import app.adapters.OverviewItem;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.Company;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.calls.Call;
import com.quateren.quateren_videochat.backend_sdk.models.calls.Invitation;
import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;
import com.quateren.quateren_videochat.backend_sdk.models.enums.AppointmentStatus;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SessionType;
import com.quateren.quateren_videochat.utils.push.PushType;

import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import api.ApiCallback;
import api.InternalStatusMessageCallback;
import api.LoginCallback;
import api.OrderCallback;
import api.SingleOrderCallback;
import api.VideochatApi;
import api.VideochatTokenCallback;
import json.JsonParser;

public class MainViewModel extends ViewModel {

    /**
     * Filled by CompaniesCallback; a null value marks a failed request.
     */
    public MutableLiveData<List<Company>> companies;

    /**
     * Set by joinSession: a SessionInfo on success, and null when no login is stored or the
     * request fails.
     */
    public MutableLiveData<SessionInfo> joinResult;

    public AppUpdater appUpdater;

    /**
     * Confirmed online status. getStatus creates it with ONLINE, and both setOnlineStatus and
     * StatusCallback update it.
     */
    public MutableLiveData<AppStatusType> status;
    /**
     * TRUE after setOnlineStatus succeeds, and FALSE when the request fails or no login is stored.
     */
    public MutableLiveData<Boolean> statusUpdated;

    public Appointment selectedAppointment = null;
    public MutableLiveData<Videochatapp> videochatapp;
    public boolean firstLoad = true;
    public String text = "";
    public PushType pushType = PushType.UNKNOWN;
    public int notificationId = -1;
    public String callSessionId = "";
    public String callTokSessionId = "";
    public boolean pushHandled = true;

    /**
     * Raw lists written by CallsCallback and AppointmentsCallback. buildActivityList replaces a
     * null list with an empty one and sorts each list in place.
     */
    public List<Call> calls;
    public List<Appointment> appointments;
    /**
     * Built by buildActivityList in this order: a calls header, the call entries, a requests
     * header, then the entries for non-accepted appointments.
     */
    public MutableLiveData<List<OverviewItem>> listItems;
    /**
     * Appointments with status ACCEPTED, which never appear in listItems.
     */
    public MutableLiveData<List<Appointment>> acceptedAppointments;

    /**
     * Full list from loadOrders; the two lists below are the same orders split by internal
     * product.
     */
    public MutableLiveData<List<Videochatorder>> orders;
    public MutableLiveData<List<Videochatorder>> mediaTransferOrders;
    public MutableLiveData<List<Videochatorder>> serviceExtensionOrders;

    public String email = "";
    public String password = "";
    public Videochatorder selectedOrder;

    /**
     * Creates the LiveData on the first call with ONLINE as its starting value, so observers see
     * ONLINE until a status request succeeds.
     */
    public LiveData<AppStatusType> getStatus() {
        if (status == null) {
            status = new MutableLiveData<>();
            status.setValue(AppStatusType.ONLINE);
        }
        return status;
    }

    /**
     * Starts as an empty list, so observers never receive null before buildActivityList runs.
     */
    public LiveData<List<Appointment>> getAcceptedAppointments() {
        if (acceptedAppointments == null) {
            acceptedAppointments = new MutableLiveData<>();
            acceptedAppointments.setValue(new ArrayList<>());
        }
        return acceptedAppointments;
    }

    /**
     * Never returns null. Without a selection it returns a fresh empty Videochatorder that is not
     * stored, so each call gives a new object and edits made to it are not kept.
     */
    public Videochatorder getSelectedOrder() {
        if (selectedOrder == null) {
            return new Videochatorder();
        }
        return selectedOrder;
    }

    /**
     * Starts as an empty list until loadOrders replaces it.
     */
    public LiveData<List<Videochatorder>> getMediaTransferOrders() {
        if (mediaTransferOrders == null) {
            mediaTransferOrders = new MutableLiveData<>();
            mediaTransferOrders.setValue(new ArrayList<Videochatorder>());
        }
        return mediaTransferOrders;
    }

    /**
     * Created without a value, so getValue() returns null until login publishes a result.
     */
    public LiveData<Videochatapp> getVideochatapp() {
        if (videochatapp == null) {
            videochatapp = new MutableLiveData<>();
        }
        return videochatapp;
    }

    /**
     * Requests all orders. On success it publishes the full list and two sublists split by
     * internal product; orders of any other product appear only in the full list. A failure leaves
     * all three LiveData fields untouched.
     */
    public void loadOrders() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final Object result, Boolean cached) {
                final List<Videochatorder> orderList = (List<Videochatorder>) result;

                // These locals shadow the fields mediaTransferOrders and serviceExtensionOrders,
                // which is why those fields are written through MainViewModel.this below.
                final List<Videochatorder> mediaTransferOrders = new ArrayList<Videochatorder>();
                final List<Videochatorder> serviceExtensionOrders = new ArrayList<Videochatorder>();

                // A null result still publishes null as orders and an empty list for each sublist.
                if (orderList != null) {
                    if (orderList.size() > 0) {
                        for (Videochatorder order : orderList) {
                            if (order.getInternalProduct() == SessionType.MEDIATRANSFER) {
                                mediaTransferOrders.add(order);
                            } else if (order.getInternalProduct() == SessionType.SERVICEEXTENSIOM) {
                                serviceExtensionOrders.add(order);
                            }
                        }
                    }
                }

                if (orders == null) {
                    orders = new MutableLiveData<>();
                }
                orders.setValue(orderList);

                if (MainViewModel.this.mediaTransferOrders == null) {
                    MainViewModel.this.mediaTransferOrders = new MutableLiveData<>();
                }
                MainViewModel.this.mediaTransferOrders.setValue(mediaTransferOrders);

                if (MainViewModel.this.serviceExtensionOrders == null) {
                    MainViewModel.this.serviceExtensionOrders = new MutableLiveData<>();
                }
                MainViewModel.this.serviceExtensionOrders.setValue(serviceExtensionOrders);
            }

            @Override
            public void onFailure(final ApiCallback.ErrorType errorType) {

            }
        };

        // Every request in this class goes through the static NH_Application.apiService and is
        // queued; its callback updates the LiveData fields later.
        VideochatApi api = NH_Application.apiService;
        JsonObject params = api.buildCommonParams();
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/orders", params, new OrderCallback(api, callback));
    }

    /**
     * Sends the credentials together with the saved push token. It publishes the resulting
     * Videochatapp, or null on failure, in the videochatapp LiveData that the other requests check
     * before they run.
     */
    public void login(String email, String password) {

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final Object result, Boolean cached) {
                Videochatapp videochatapp = (Videochatapp) result;

                if (MainViewModel.this.videochatapp == null) {
                    MainViewModel.this.videochatapp = new MutableLiveData<>();
                }
                MainViewModel.this.videochatapp.setValue(videochatapp);
            }

            @Override
            public void onFailure(final ErrorType errorType) {

                if (MainViewModel.this.videochatapp == null) {
                    MainViewModel.this.videochatapp = new MutableLiveData<>();
                }
                MainViewModel.this.videochatapp.setValue(null);
            }
        };

        VideochatApi api = NH_Application.apiService;
        // The token is read from preferences under the key FCMPushtoken and sent as firebaseID.
        String pushToken = PreferenceUtils.getPreference(api.context, "FCMPushtoken");
        JsonObject params = new JsonObject();
        params.addProperty("platform", "android");
        params.addProperty("versionCode", 38);
        params.addProperty("email", email);
        params.addProperty("password", password);
        params.addProperty("firebaseID", pushToken);
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/login", params, new LoginCallback(api, callback, email, password));
    }

    /**
     * Runs after either calls or appointments arrive, so a list not loaded yet is treated as empty
     * rather than holding up the rebuild. Example: calls [c1] with appointments [a1 WAIT, a2
     * ACCEPTED] give listItems [calls header, c1, requests header, a1] and acceptedAppointments
     * [a2].
     */
    public final void buildActivityList() {

        if (calls == null) {
            calls = new ArrayList<>();
        }

        if (calls != null) {
            // The sort reorders the very list object the callback stored, earliest date first.
            Collections.sort(calls, new CallDateComparator(this));
        }

        if (appointments == null) {
            appointments = new ArrayList<>();
        }

        if (appointments != null) {
            Collections.sort(appointments, new AppointmentDateComparator(this));
        }

        List<Appointment> acceptedList = new ArrayList<>();

        ArrayList<Appointment> appointmentList = new ArrayList<>();
        // Accepted appointments go only to acceptedList; every other status becomes a request
        // entry.
        for (Appointment a : appointments) {
            if (a.getAppoinmentStatus() == AppointmentStatus.ACCEPTED) {
                acceptedList.add(a);
            } else {
                appointmentList.add(a);
            }
        }

        // Requires a stored Videochatapp with a user. Its uid decides which calls and requests are
        // actionable.
        final String userid = getVideochatapp().getValue().getUser().getUid();

        List<OverviewItem> items = new ArrayList<>();

        // Both section headers are always added, even when their section has no entries.
        OverviewItem callsHeader = new OverviewItem();
        callsHeader.titleResId = R.string.startview_activitylist_calls_title;
        callsHeader.isSectionHeader = true;
        items.add(callsHeader);

        for (Call c : calls) {

            OverviewItem item = new OverviewItem();
            item.userId = userid;
            item.call = c;
            item.isEntry = true;

            items.add(item);

            // isActionable is set true for waiting or idle calls, and for accepted calls the user
            // owns or is invited to; otherwise it stays false.
            switch (c.getCallStatus()) {
                case WAIT:
                case NOTINITIALIZED:
                case IDLE:
                    item.isActionable = true;
                    break;
                case ACCEPTED:
                    // The owner uid is compared as a string with the user's uid; a match makes the
                    // call actionable whatever the invitations hold.
                    if (c.getOwner().getUid().toString().equals(userid)) {
                        item.isActionable = true;
                    } else {
                        // When the invitation list is null, an accepted call the user does not own
                        // stays not actionable.
                        if (c.getInvitations() != null) {
                            if (containsInvitation(c.getInvitations(), item.userId)) {
                                item.isActionable = true;
                            }
                        }
                    }
                    break;
                default:
                    item.isActionable = false;
                    break;
            }
        }

        OverviewItem requestsHeader = new OverviewItem();
        requestsHeader.titleResId = R.string.startview_activitylist_requests_title;
        requestsHeader.isSectionHeader = true;
        items.add(requestsHeader);

        for (Appointment a : appointmentList) {

            OverviewItem item = new OverviewItem();
            item.userId = userid;
            item.appointment = a;
            item.isEntry = true;

            items.add(item);

            // A WAIT request, or an EDITED one made by this user, gets isActionable true; others
            // false.
            switch (a.getAppoinmentStatus()) {
                case WAIT:
                    item.isActionable = true;
                    break;
                case EDITED:
                    if (a.getUser().getUid().toString().equals(userid)) {
                        item.isActionable = true;
                    }
                    break;
                default:
                    item.isActionable = false;
                    break;
            }
        }

        // Both results are published only after the whole list is built, so observers never see a
        // partial list.
        if (listItems == null) {
            listItems = new MutableLiveData<>();
        }
        listItems.setValue(items);

        if (acceptedAppointments == null) {
            acceptedAppointments = new MutableLiveData<>();
        }
        acceptedAppointments.setValue(acceptedList);
    }

    /**
     * Linear search that compares each invitation uid with equals. For invitations with uids [u1,
     * u2] and uid u2 it returns true at the second entry; an empty list gives false.
     */
    public static boolean containsInvitation(final List<Invitation> list, final String uid) {
        for (Invitation item : list) {
            if (item.getUid().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a stored login it publishes null at once and sends nothing. Otherwise it asks the
     * backend to join sessionId and publishes a SessionInfo with the returned join URL, or null on
     * failure.
     */
    public void joinSession(final String sessionId, final String title) {

        if (getVideochatapp().getValue() != null) {

            ApiCallback callback = new ApiCallback() {

                @Override
                public void onSuccess(final Object result, Boolean cached) {
                    String url = (String) result;
                    // sessionId and title are this method's own arguments captured by the
                    // callback, not values taken from the response.
                    setJoinResult(new MainViewModel.SessionInfo(sessionId, title, url));
                }

                @Override
                public void onFailure(final ErrorType errorType) {
                    setJoinResult(null);
                }
            };

            VideochatApi api = NH_Application.apiService;
            JsonObject params = api.buildCommonParams();
            params.addProperty("sessionid", sessionId);
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/joinsession", params, new VideochatTokenCallback(api, callback));
        } else {
            setJoinResult(null);
        }
    }

    /**
     * Creates joinResult on first use; a null value means the join did not happen.
     */
    public final void setJoinResult(MainViewModel.SessionInfo sessionInfo) {

        if (joinResult == null) {
            joinResult = new MutableLiveData<>();
        }
        joinResult.setValue(sessionInfo);
    }

    /**
     * Reduces the set of flags to a single status and sends it. On success the status is published
     * and saved only when no call is active; statusUpdated reports the outcome in every case.
     */
    public void setOnlineStatus(final Context context, final EnumSet<AppStatusType> statuses) {

        AppStatusType status;

        // While in a call, an ONLINE status is reported as AWAY
        if (statuses.contains(AppStatusType.INCALL)) {

            // Examples: {INCALL, ONLINE} sends AWAY, {INCALL, OFFLINE} sends OFFLINE, and {INCALL}
            // alone sends ONLINE.
            if (statuses.contains(AppStatusType.ONLINE)) {
                status = AppStatusType.AWAY;
            } else if (statuses.contains(AppStatusType.AWAY)) {
                status = AppStatusType.AWAY;
            } else if (statuses.contains(AppStatusType.OFFLINE)) {
                status = AppStatusType.OFFLINE;
            } else {
                status = AppStatusType.ONLINE;
            }

        } else {

            // Outside a call AWAY beats OFFLINE, which beats ONLINE, and an empty set gives
            // ONLINE. For example, {AWAY, OFFLINE} sends AWAY.
            if (statuses.contains(AppStatusType.AWAY)) {
                status = AppStatusType.AWAY;
            } else if (statuses.contains(AppStatusType.OFFLINE)) {
                status = AppStatusType.OFFLINE;
            } else {
                status = AppStatusType.ONLINE;
            }
        }

        // Copied into a final local so the callback can read it.
        final AppStatusType requestedStatus = status;

        if (getVideochatapp().getValue() != null) {

            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(final Object result, Boolean cached) {
                    AppStatusType status = (AppStatusType) result;

                    // During a call, the visible status and the saved user_status preference stay
                    // as they were.
                    if (!statuses.contains(AppStatusType.INCALL)) {

                        if (MainViewModel.this.status == null) {
                            MainViewModel.this.status = new MutableLiveData<>();
                        }
                        MainViewModel.this.status.setValue(requestedStatus);

                        PreferenceUtils.setPreference(context, "user_status", requestedStatus.getValue());
                    }

                    if (statusUpdated == null) {
                        statusUpdated = new MutableLiveData<>();
                    }
                    statusUpdated.setValue(Boolean.TRUE);
                }

                @Override
                public void onFailure(final ErrorType errorType) {
                    // Shows the error toast with the given context before reporting FALSE.
                    DialogUtils.showErrorToast(context, context.getResources().getString(R.string.error_occurred));

                    if (statusUpdated == null) {
                        statusUpdated = new MutableLiveData<>();
                    }
                    statusUpdated.setValue(Boolean.FALSE);
                }
            };

            VideochatApi api = NH_Application.apiService;
            JsonObject params = api.buildCommonParams();
            params.addProperty("status", status.getValue());
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/setonlinestatus", params, new InternalStatusMessageCallback(api, callback));

        } else {

            // Without a stored login no request is sent, and the attempt is reported as failed.
            if (statusUpdated == null) {
                statusUpdated = new MutableLiveData<>();
            }
            statusUpdated.setValue(Boolean.FALSE);
        }
    }

    /**
     * Serializes the order with the API's Gson into the order field and sends it. On success the
     * order lists show the saved state only after the follow-up loadOrders request returns. A
     * failure changes nothing.
     */
    public void updateOrder(final Videochatorder order) {

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final Object result, Boolean cached) {
                Videochatorder order = (Videochatorder) result;
                List<Videochatorder> orderList = getMediaTransferOrders().getValue();

                if (mediaTransferOrders == null) {
                    mediaTransferOrders = new MutableLiveData<>();
                }
                mediaTransferOrders.setValue(orderList);
                // The saved order reaches the screens through a reload.
                loadOrders();
            }

            @Override
            public void onFailure(final ErrorType errorType) {
            }
        };

        VideochatApi api = NH_Application.apiService;
        JsonObject params = api.buildCommonParams();
        JsonElement orderJson = new JsonParser(api.gson).toJsonTree(order);
        // A null tree is sent as an explicit JSON null rather than leaving the field out.
        params.add("order", orderJson == null ? JsonNull.INSTANCE : orderJson);
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/updateorder", params, new SingleOrderCallback(api, callback));
    }

    /**
     * A non-static inner class, so each instance holds a reference to its MainViewModel. The
     * constructor takes title before joinUrl, unlike the field order.
     */
    public class SessionInfo {
        public String sessionId;
        public String joinUrl;
        public String title;

        public SessionInfo(String sessionId, String title, String joinUrl) {
            this.sessionId = sessionId;
            this.joinUrl = joinUrl;
            this.title = title;
        }
    }
}

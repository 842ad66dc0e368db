/*
 * Observes LiveData for Face2FaceFragment and also serves as its row click handler. Because
 * onChanged casts the payload by kind without checking, each instance must be registered only on
 * the stream that matches its kind. The branches write back into the fragment and its view model:
 * they clear stored call ids and the join result, and they update the status, the VoIP switch, the
 * calendar badge and the list rows.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui2.ItemClickSupport;
import app.viewmodel.MainViewModel;
import app.helpers.NotificationHelper;
import util.StringUtils;

/**
 * Shared callback for Face2FaceFragment. The kind value set at construction chooses which LiveData
 * payload onChanged() handles: 0 is the app data, 1 is a boolean status result, 2 is session info, 3 is
 * appointments and any other value is list items.
 */
public final class ChatStateListener implements Observer, ItemClickSupport.OnItemClickListener {
    /**
     * Set once in the constructor, so an instance handles one payload type for its whole life.
     */
    public final int kind;
    public final Face2FaceFragment fragment;

    public ChatStateListener(Face2FaceFragment fragment, int mode) {
        this.kind = mode;
        this.fragment = fragment;
    }

    /**
     * Only actionable rows react. A row with an appointment stores it in the view model and opens
     * AppointmentRequestFragment, but only when a main activity exists. Otherwise a row with a
     * call shows loading and joins that call's session. A row that has both is treated as an
     * appointment.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Face2FaceFragment self = fragment;
        if (self.items.get(position).isActionable) {
            if (self.items.get(position).appointment != null) {
                if (self.getMainActivity() != null) {
                    self.viewModel.selectedAppointment = self.items.get(position).appointment;
                    self.getMainActivity().showFragment(
                            new AppointmentRequestFragment(),
                            "Face2FaceViewFragment",
                            true);
                }
            } else if (self.items.get(position).call != null) {
                self.showLoading();
                String sessionUid = self.items.get(position).call.getUid().toString();
                String tokSession = self.items.get(position).call.getTokSession();
                self.viewModel.joinSession(tokSession, sessionUid);
            }
        }
    }

    @Override
    public void onChanged(Object v) {
        switch(this.kind) {
            // App data arrived, and a null payload does nothing. Otherwise realtime listeners are
            // attached, the status and VoIP state are refreshed, and a call stored in the view
            // model is joined.
            case 0: {
                Face2FaceFragment self = fragment;
                Videochatapp videochatap = (Videochatapp) v;
                if (videochatap != null) {
                    {
                        // The user uid is read from the view model's current app data rather than
                        // from the payload. It feeds the listeners on that user's "calls" and
                        // "termine" children.
                        String userUid = ((Videochatapp) self.viewModel.getVideochatapp().getValue()).getUser().getUid();
                        NH_Application.databaseReference.child(userUid)
                                .child("calls")
                                .addValueEventListener(new CallsLoadListener(self));
                    }
                    {
                        String userUid2 = ((Videochatapp) self.viewModel.getVideochatapp().getValue()).getUser().getUid();
                        NH_Application.databaseReference.child(userUid2)
                                .child("termine")
                                .addValueEventListener(new AppointmentsLoadListener(self));
                    }

                    // The current status is wrapped in a one-element EnumSet because setAppStatus
                    // takes a set. With no status yet, setAppStatus is not called.
                    if (self.viewModel.getStatus().getValue() != null) {
                        AppStatusType[] statuses4 = {
                                (AppStatusType) self.viewModel.getStatus().getValue()
                        };
                        EnumSet status5 = EnumSet.of(statuses4[0]);
                        self.setAppStatus(status5);
                    }

                    if (videochatap.getUser() != null
                            && videochatap.getUser() != null) {
                        self.updateInternalVoip(videochatap.getUser().getInternalVoip());
                    }

                    // A stored call is joined only when both the session id and the tok session
                    // are non-empty. Both are reset to empty strings right after, so a later
                    // emission of the app data does not join the same call again.
                    if (!StringUtils.isEmpty(self.viewModel.callSessionId)
                            && !StringUtils.isEmpty(self.viewModel.callTokSessionId)) {
                        self.showLoading();

                        String tokSession
                                = self.viewModel.callTokSessionId;
                        String sessionUid = self.viewModel.callSessionId;
                        self.viewModel.joinSession(
                                tokSession,
                                sessionUid);

                        // clean video session
                        self.viewModel.callTokSessionId = "";
                        self.viewModel.callSessionId = "";

                        // A notificationId of -1 skips the cancel; any other id is cancelled once
                        // the call is joined.
                        if (self.viewModel.notificationId != -1) {
                            NotificationHelper.cancelNotification(
                                    self.getActivity(),
                                    self.viewModel.notificationId);
                        }
                    }
                }
                return;
            }
            // Status result. Loading is always hidden, and a null or false result switches to the
            // status tab.
            case 1: {
                Face2FaceFragment self = fragment;
                Boolean status = (Boolean) v;
                self.hideLoading();
                if (status == null
                        || !status) {
                    self.selectStatusTab();
                }

                if (self.viewModel.getStatus().getValue() != null) {
                    // Only ONLINE enables VoIP. OFFLINE and AWAY disable it, and any other status,
                    // such as INCALL, leaves the switch as it is.
                    switch ((AppStatusType) self.viewModel.getStatus().getValue()) {
                        case OFFLINE:
                            self.setVoipEnabled(false);
                            break;
                        case AWAY:
                            self.setVoipEnabled(false);
                            break;
                        case ONLINE:
                            self.setVoipEnabled(true);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            // Session info from a join. The app is marked as in call alongside its current status,
            // the call notification is cancelled and ChatActivity starts with the session data. A
            // null payload does nothing.
            case 2: {
                Face2FaceFragment self = fragment;
                MainViewModel.SessionInfo response5 = (MainViewModel.SessionInfo) v;
                if (response5 != null) {
                    if (self.viewModel.getStatus().getValue() != null) {
                        AppStatusType[] statuses = {
                                AppStatusType.INCALL,
                                (AppStatusType) self.viewModel.getStatus().getValue()
                        };
                        // EnumSet.of ignores duplicates, so if the current status is already
                        // INCALL the set holds just INCALL.
                        EnumSet status3 = EnumSet.of(statuses[0], statuses[1]);
                        self.setAppStatus(status3);
                    }

                    String sessionId = response5.sessionId;
                    // The info's title is used as the session uid, and joinUrl is used as the
                    // token passed to the chat screen.
                    String sessionUid = response5.title;
                    String token = response5.joinUrl;
                    // The join result is reset before the chat screen starts. If that null reaches
                    // this observer, the null check above ignores it.
                    self.viewModel.setJoinResult(null);
                    String notificationKey = sessionUid + sessionId;
                    // The id is the hash of the uid followed by the session id. For title "A" and
                    // sessionId "B", the key "AB" hashes to 65 * 31 + 66 = 2081.
                    int notificationId = notificationKey.hashCode();
                    NotificationHelper.cancelNotification(self.getActivity(), notificationId);
                    if (self.viewModel.getStatus().getValue() != null) {
                        AppStatusType[] statuses2 = {
                                AppStatusType.INCALL,
                                (AppStatusType) self.viewModel.getStatus().getValue()
                        };
                        EnumSet status2 = EnumSet.of(statuses2[0], statuses2[1]);
                        self.setAppStatus(status2);
                    }
                    // The Tok key and user uid come from the current app data, which must be
                    // non-null here.
                    Videochatapp videochatap = (Videochatapp) self.viewModel.getVideochatapp().getValue();

                    Intent chatIntent2 = new Intent(self.getContext(),
                            ChatActivity.class);
                    chatIntent2.putExtra(
                            "arg_chat_apikey", videochatap.getTok().getKey());
                    chatIntent2.putExtra(
                            "arg_chat_sessionid",
                            sessionId);
                    chatIntent2.putExtra(
                            "arg_chat_sessionuid",
                            sessionUid);
                    chatIntent2.putExtra(
                            "arg_chat_token",
                            token);
                    chatIntent2.putExtra(
                            "arg_chat_userid",
                            videochatap.getUser().getUid());

                    self.startActivity(chatIntent2);

                    self.hideLoading();
                }
                return;
            }
            // Appointments. The calendar badge shows "!" when any appointment starts between now
            // and 15 minutes from now. Otherwise the badge is blank and invisible, including for
            // an empty or null list.
            case 3: {
                Face2FaceFragment self = fragment;
                List<Appointment> response6 = (List<Appointment>) v;
                if (response6 != null) {
                    if (response6.size() > 0) {
                        for (Appointment item : response6) {
                            Date date = StringUtils.parseDate(
                                    item.getAppointmentDate());
                            Date currentDate = new Date();
                            long difference = date.getTime() - currentDate.getTime();
                            // toMinutes truncates. A start 15 min 59 s ahead gives 15 and counts,
                            // 16 min ahead gives 16 and does not, and 30 s in the past gives 0 and
                            // still counts.
                            int minutes
                                    = (int)TimeUnit.MILLISECONDS.toMinutes(
                                    difference);
                            if (minutes >= 0
                                    && minutes <= 15) {
                                self.calendarBadge.setText("!");
                                self.calendarBadge.setVisibility(
                                        View.VISIBLE);
                                // The loop stops at the first match, so later appointments cannot
                                // hide the badge again; earlier non-matching ones hide it only
                                // until the match shows it.
                                break;
                            } else {
                                self.calendarBadge.setText("");
                                self.calendarBadge.setVisibility(
                                        View.INVISIBLE);
                            }
                        }
                    } else {
                        self.calendarBadge.setText("");
                        self.calendarBadge.setVisibility(
                                View.INVISIBLE);
                    }
                } else {
                    self.calendarBadge.setText("");
                    self.calendarBadge.setVisibility(
                            View.INVISIBLE);
                }
                return;
            }
            // Any other kind is the list of rows. The rows are replaced, not merged: a null list
            // leaves the list empty, and loading is hidden only when at least one row arrived.
            default: {
                Face2FaceFragment self = fragment;
                List response4 = (List) v;
                if (response4 != null
                        && response4.size() > 0) {
                    self.hideLoading();
                }
                self.items.clear();
                if (response4 != null) {
                    self.items.addAll(response4);
                }
                self.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

}

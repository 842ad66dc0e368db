/*
 * Shows OverviewItem rows as section headers, call or appointment cards, or an empty placeholder.
 * getItemViewType maps these to 2, 0 and 1, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder branches on the holder class. A card bind first resets every view to a default.
 * It then fills the card from the call, or, when there is none, from the appointment. Status
 * switches set the button text, the icons and a shake animation. The static helpers formatDateTime
 * and buildChannelLabel use the adapter's context to build the date and target strings for both
 * branches.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Agent;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.calls.Call;
import com.quateren.quateren_videochat.backend_sdk.models.enums.CallType;

import app.viewmodel.MainViewModel;

import io.quateren.quaterenVideoChat.R;

import java.util.Date;
import java.util.List;

import util.StringUtils;

public class CallListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must not be null, since getItemCount reads its size without a check.
     */
    public final List<OverviewItem> items;
    public Context context = null;

    public CallListAdapter(Context context, List<OverviewItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null guard, so items has to be non-null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The section header flag is checked first, so it takes precedence over isEntry.
        if ((items.get(position)) != null && (((items.get(position)).isSectionHeader) == true)) {
            return 2;
        } else {
            if ((items.get(position)).isEntry == true) {
                // Non-header items with isEntry become cards (0). All other non-header items
                // become the empty placeholder (1).
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CallViewHolder) {
            OverviewItem e = items.get(position);
            CallViewHolder h = (CallViewHolder) holder;
            // Holders are recycled, so text, icons and a running shake from the previous row would
            // otherwise persist. Every view is reset before filling.
            h.titleView.setText("");
            h.subtitleView.setText("");
            h.subtitleIcon.setImageResource(R.drawable.ic_activities_personal_small);
            h.subtitle2View.setText("");
            h.subtitle2Icon.setImageResource(R.drawable.ic_activities_time_small);
            h.buttonText.setText("");
            h.buttonIcon.setImageResource(R.drawable.ic_activities_call);
            // Stops a shake started for a WAIT or invited row on an earlier bind.
            h.buttonIcon.clearAnimation();

            Call c = null;
            Appointment a = null;

            // A call takes precedence when both are set. If neither is set, the card keeps the
            // blank defaults.
            if (e.call != null) {
                c = e.call;
                String dateInformation = formatDateTime(this, c.getCrdate());

                String selectedTarget = buildChannelLabel(this, c.getWidgetTitle(), c.getChannelTitle());

                h.titleView.setText(c.getClientName());

                h.subtitle2View.setText(dateInformation);

                // Personal calls show the personal label and icon. Other types show the channel
                // label with group icons. Both start with accept text, which the status switch may
                // replace.
                if (c.getCallType() == CallType.PERSONAL) {
                    TextViewHelper.setTextFromResource(context, R.string.personal, h.subtitleView);
                    h.subtitleIcon.setImageResource(R.drawable.ic_activities_personal_small);

                    TextViewHelper.setTextFromResource(context, R.string.acceptcall, h.buttonText);
                    h.buttonIcon.setImageResource(R.drawable.ic_activities_call);
                } else {
                    h.subtitleView.setText(selectedTarget);
                    h.subtitleIcon.setImageResource(R.drawable.ic_activities_groupchat_small);

                    TextViewHelper.setTextFromResource(context, R.string.acceptcall, h.buttonText);
                    h.buttonIcon.setImageResource(R.drawable.ic_activities_groupchat);
                }

                // Each status overrides only what it needs. NOTINITIALIZED re-sets the date line.
                // Statuses without a case keep the values set above.
                switch (c.getCallStatus()) {
                    case NOTINITIALIZED:
                        h.subtitle2View.setText(dateInformation);
                        break;

                    case WAIT:
                        // The shake keeps running until the next bind of this holder clears it.
                        h.buttonIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                        TextViewHelper.setTextFromResource(context, R.string.acceptcall, h.buttonText);
                        h.subtitle2View.setText(dateInformation);
                        break;

                    case IDLE:
                        // IDLE replaces the accept text with waiting and restores the plain call
                        // icon.
                        TextViewHelper.setTextFromResource(context, R.string.waiting, h.buttonText);
                        h.buttonIcon.setImageResource(R.drawable.ic_activities_call);
                        break;

                    case ACCEPTED:

                        // The button starts empty, so the owner of an accepted call sees no button
                        // text unless the invitation check below sets it.
                        h.buttonText.setText("");

                        // Owner and current user are compared as uid strings. The owner must be
                        // present for accepted calls.
                        String callOwnerUserId = c.getOwner().getUid().toString();
                        String currentUserUId = e.userId;
                        if (callOwnerUserId.equals(currentUserUId) == false) {
                            // When someone else answered, the button says it is served and the
                            // subtitle names who answered.
                            h.buttonText.setText(context.getResources().getString(R.string.isServed));

                            String infoAddon = context.getResources().getString(R.string.callAnsweredBy) + " " + c.getOwner().getFirstName() + " " + c.getOwner().getLastName();
                            h.subtitleView.setText(infoAddon);
                        }

                        // When the current user is among the invitations, the row becomes a
                        // forwarded call to accept. Running after the owner check, it overrides
                        // the served text.
                        if ((c.getInvitations() != null) && MainViewModel.containsInvitation(c.getInvitations(), e.userId) == true) {

                            if (c.getAgents().size() >= 1) {
                                // The first agent in the list is named as the one who forwarded
                                // the call.
                                String infoAddon = context.getResources().getString(R.string.forwardedBy) + " " + ((Agent) c.getAgents().get(0)).getFirstName() + " " + ((Agent) c.getAgents().get(0)).getLastName();
                                h.subtitleView.setText(infoAddon);
                            }

                            h.subtitleIcon.setImageResource(R.drawable.ic_activities_groupchat_small);

                            h.buttonIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            h.buttonIcon.setImageResource(R.drawable.ic_activities_groupchat);
                            TextViewHelper.setTextFromResource(context, R.string.acceptcall, h.buttonText);
                        }

                        h.subtitle2View.setText(dateInformation);
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_time_small);

                        break;

                    case CLOSED:
                        // CLOSED and MISSED share the lost-call icon and differ only in their
                        // button text.
                        TextViewHelper.setTextFromResource(context, R.string.closed, h.buttonText);
                        h.buttonIcon.setImageResource(R.drawable.ic_activities_call_lost);
                        h.subtitle2View.setText(dateInformation);
                        break;

                    case MISSED:

                        TextViewHelper.setTextFromResource(context, R.string.lost, h.buttonText);
                        h.buttonIcon.setImageResource(R.drawable.ic_activities_call_lost);
                        h.subtitle2View.setText(dateInformation);
                        break;

                    default:
                        break;
                }
            } else if (e.appointment != null) {
                a = e.appointment;

                h.titleView.setText(a.getClientName());

                String dateInformation = formatDateTime(this, a.getAppointmentDate());
                String selectedTarget = buildChannelLabel(this, a.getWidgetTitle(), a.getChannelTitle());


                // An assigned user shows the personal label when it is the current user, and
                // otherwise processedBy with #USER# replaced by the full name. Unassigned
                // appointments show the channel label.
                if (a.getUser() != null) {

                    if (a.getUser().getUid().toString().equals(e.userId)) {
                        TextViewHelper.setTextFromResource(context, R.string.personal, h.subtitleView);
                    } else {
                        h.subtitleView.setText(context.getResources().getString(R.string.processedBy).replace("#USER#", a.getUser().getFirstName() + " " + a.getUser().getLastName()));
                    }

                } else {
                    h.subtitleView.setText(selectedTarget);
                }


                // WAIT asks for acceptance with a question-mark icon. ACCEPTED shows open with a
                // checkmark. Every other status shows processing. All three prefix the date with
                // the request label.
                switch (a.getAppoinmentStatus()) {

                    case WAIT:
                        TextViewHelper.setTextFromResource(context, R.string.acceptcall, h.buttonText);
                        h.buttonIcon.setImageResource(R.drawable.ic_activities_appointment_request);

                        h.subtitleIcon.setImageResource(R.drawable.ic_activities_groupchat_small);
                        h.subtitle2View.setText(context.getResources().getString(R.string.appointmentRequest) + " " + dateInformation);
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_questionmark_small);

                        break;

                    case ACCEPTED:
                        TextViewHelper.setTextFromResource(context, R.string.open, h.buttonText);
                        h.buttonIcon.setImageResource(R.drawable.ic_activities_appointment_start);

                        h.subtitleIcon.setImageResource(R.drawable.ic_activities_checkmark_small);
                        h.subtitle2View.setText(context.getResources().getString(R.string.appointmentRequest) + " " + dateInformation);
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_time_small);
                        break;

                    default:
                        TextViewHelper.setTextFromResource(context, R.string.processing, h.buttonText);
                        h.buttonIcon.setImageResource(R.drawable.ic_activities_appointment_request);

                        h.subtitleIcon.setImageResource(R.drawable.ic_activities_groupchat_small);
                        h.subtitle2View.setText(context.getResources().getString(R.string.appointmentRequest) + " " + dateInformation);
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_questionmark_small);
                        break;
                }
            }
            // Every card shows its bottom divider, whether it was filled from a call, an
            // appointment or neither.
            h.divider.setVisibility(View.VISIBLE);

        } else if (holder instanceof EmptyViewHolder) {

            OverviewItem e = items.get(position);
            EmptyViewHolder h = (EmptyViewHolder) holder;
            // The placeholder always shows the same empty-list text; the item's fields are not
            // used.
            TextViewHelper.setTextFromResource(context, R.string.startview_title_emtpy, h.titleView);
        } else if (holder instanceof GridHeaderViewHolder) {
            OverviewItem e = items.get(position);
            GridHeaderViewHolder h = (GridHeaderViewHolder) holder;
            // Header items must carry a real string resource id in titleResId; the field defaults
            // to 0.
            h.titleView.setText(context.getResources().getString(e.titleResId));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type numbers match getItemViewType: 0 card, 1 placeholder, 2 header.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
            return new CallViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_emtpy, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_header, parent, false);
            return new GridHeaderViewHolder(v);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they identify slots rather than particular calls.
        return position;
    }

    /**
     * Caches the card views that onBindViewHolder resets and refills on every bind.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public ImageView subtitleIcon;
        public TextView subtitle2View;
        public ImageView subtitle2Icon;
        public TextView buttonText;
        public ImageView buttonIcon;
        public View divider;

        public CallViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout);
            titleView = view.findViewById(R.id.textView_title);
            subtitleView = view.findViewById(R.id.textView_subtitle);
            subtitleIcon = view.findViewById(R.id.imageView_subtitle);
            subtitle2View = view.findViewById(R.id.textView_subtitle2);
            subtitle2Icon = view.findViewById(R.id.imageView_subtitle2);
            buttonText = view.findViewById(R.id.textView_button);
            buttonIcon = view.findViewById(R.id.imageView_button);
            divider = view.findViewById(R.id.divider_bottom);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public EmptyViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout);
            titleView = view.findViewById(R.id.textView_title);

        }
    }

    public class GridHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public GridHeaderViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout);
            titleView = view.findViewById(R.id.textView_title);

        }
    }

    /**
     * Parses the backend date string and formats it with the postfix, matching
     * AppointmentAdapter's date line. The adapter is passed only so the helper can use its
     * context.
     */
    public static String formatDateTime(CallListAdapter adapter, String dateString) {
        Date d0 = StringUtils.parseDate(adapter.context, dateString);
        String dateInformation30 = StringUtils.formatDate(adapter.context, d0) + " "
                + adapter.context.getResources().getString(R.string.appointment_dateTime_postfix);
        return dateInformation30;
    }

    /**
     * Precedence: both titles give "widget | channel", otherwise either one alone. With neither,
     * the widgetChannel string is the fallback. For example, ("Support", "") gives "Support".
     */
    public static String buildChannelLabel(CallListAdapter adapter, String widgetTitle, String channelTitle) {

        String selectedTarget = adapter.context.getResources().getString(R.string.widgetChannel);
        if (!StringUtils.isEmpty(widgetTitle) && !StringUtils.isEmpty(channelTitle)) {
            selectedTarget = widgetTitle + " | " + channelTitle;
            return selectedTarget;
        } else {
            if (!StringUtils.isEmpty(widgetTitle)) {
                selectedTarget = widgetTitle;
                return selectedTarget;
            } else {
                if (!StringUtils.isEmpty(channelTitle)) {
                    selectedTarget = channelTitle;
                    return selectedTarget;
                }
            }
        }
        return selectedTarget;
    }
}

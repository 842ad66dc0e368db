/*
 * Shows AppointmentItem rows in a RecyclerView as one of three kinds: a section header, a
 * highlighted appointment with a countdown button, or a plain appointment. getItemViewType maps
 * each item to 0, 1 or 2. onCreateViewHolder inflates the layout and holder for that number.
 * onBindViewHolder picks its branch by holder class, so all three must stay in step when a kind is
 * added. The countdown is measured against the clock at bind time, so it only changes when a row
 * is rebound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.quateren.quaterenVideoChat.R;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.StringUtils;

public class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in and may be null, in which case the list shows no rows.
     */
    public final List<AppointmentItem> items;
    /**
     * Read for strings, colors and date parsing during every bind with no null check, so it must
     * be set before the first bind.
     */
    public Context context = null;



    public AppointmentAdapter(Context context, List<AppointmentItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions and no other method
        // indexes into it.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers returned here are the ones onCreateViewHolder switches on. isHeader is
        // tested before isHighlighted, so a header that is also highlighted still renders as a
        // header.
        final AppointmentItem item = items.get(position);
        if (item.isHeader) {
            return 0;
        } else {
            if (item.isHighlighted == true) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each holder class is created for exactly one view type, so testing the class selects the
        // same branch the view type chose.
        if (holder instanceof HeaderViewHolder) {
            AppointmentItem e = items.get(position);
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.titleView.setText(e.titleResId);
        } else if (holder instanceof ExtendedAppointmentViewHolder) {

            AppointmentItem e = items.get(position);
            ExtendedAppointmentViewHolder h = (ExtendedAppointmentViewHolder) holder;
            h.titleView.setText(e.appointment.getClientName());
            Date appointmentDate = StringUtils.parseDate(context, e.appointment.getAppointmentDate());
            // Date line is the formatted date, a space, then the postfix string resource.
            String dateInfo = StringUtils.formatDate(context, appointmentDate) + " "
                    + context.getResources().getString(R.string.appointment_dateTime_postfix);
            h.subtitleView.setText(dateInfo);
            h.subtitleIcon.setImageResource(R.drawable.ic_activities_time_small);


            // minutes until the appointment, negative once it has passed
            Date currentDate = new Date();
            long difference = appointmentDate.getTime() - currentDate.getTime();
            // toMinutes truncates toward zero, so 90 seconds before the start gives 1 and 30
            // seconds after it gives 0, which still counts as upcoming below.
            int minutesUntil = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
            // Splits the minutes into hours and minutes, e.g. 135 or -135 minutes gives 2 and 15,
            // shown as "02:15".
            int hours = Math.abs(minutesUntil / 60);
            // Java division and remainder keep the sign of the dividend, so abs is needed for past
            // appointments. Hours are not capped at 24, so 1500 minutes shows "25:00".
            int minutes = Math.abs(minutesUntil % 60);
            // A fixed locale keeps the zero-padded digits the same whatever the device language
            // is; hours above 99 simply print with more digits.
            String hoursAndMinutes = String.format(java.util.Locale.GERMAN, "%02d", hours) + ":" + String.format(java.util.Locale.GERMAN, "%02d", minutes);

            String timeInformation = "";
            // Defaults for the button: text in primary color, icon tinted with the icons color.
            int color = R.color.primary;
            int iconColor = R.color.icons;
            if (minutesUntil >= 0) {
                // Up to and including 60 minutes the plain minute count replaces #TIME#, e.g. 45
                // gives "45". Beyond that the padded form is used, e.g. 135 gives "02:15".
                if (minutesUntil <= 60) {
                    timeInformation = context.getResources().getString(R.string.inMin).replace("#TIME#", String.valueOf(minutesUntil));
                } else {
                    timeInformation = context.getResources().getString(R.string.inHours).replace("#TIME#", hoursAndMinutes);
                }
                // Within 15 minutes the text keeps the primary color and the icon also turns
                // primary. Further out only the text switches to the text color.
                if (minutesUntil <= 15) {
                    iconColor = R.color.primary;
                } else {
                    color = R.color.text;
                }

            } else {
                // Past appointments use the negated count, so -60 still shows "60" with
                // minutesAgo, while -61 switches to hoursAgo with "01:01".
                if ((minutesUntil * (-1)) <= 60) {
                    timeInformation = context.getResources().getString(R.string.minutesAgo).replace("#TIME#", String.valueOf(minutesUntil * (-1)));
                } else {
                    timeInformation = context.getResources().getString(R.string.hoursAgo).replace("#TIME#", hoursAndMinutes);
                }
                // Past rows always use the text color, and the icon keeps its default tint.
                color = R.color.text;
            }

            h.buttonText.setText(timeInformation);
            // Resource ids are resolved to actual color values before being applied to the text
            // and the icon filter.
            h.buttonText.setTextColor(context.getResources().getColor(color));
            h.buttonIcon.setColorFilter(context.getResources().getColor(iconColor));

            String selectedTarget = "";
            // Target label precedence: both titles give "widget | channel", then the widget title
            // alone, then the channel title alone, each with the group-chat icon. With neither,
            // the personal string and the personal icon are used.
            if (StringUtils.isEmpty(e.appointment.getWidgetTitle()) == false && StringUtils.isEmpty(e.appointment.getChannelTitle()) == false) {
                selectedTarget = e.appointment.getWidgetTitle() + " | " + e.appointment.getChannelTitle();
                h.subtitle2Icon.setImageResource(R.drawable.ic_activities_groupchat_small);
            } else {
                if (StringUtils.isEmpty(e.appointment.getWidgetTitle()) == false) {
                    selectedTarget = e.appointment.getWidgetTitle();
                    h.subtitle2Icon.setImageResource(R.drawable.ic_activities_groupchat_small);
                } else {
                    if (StringUtils.isEmpty(e.appointment.getChannelTitle()) == false) {
                        selectedTarget = e.appointment.getChannelTitle();
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_groupchat_small);
                    } else {
                        selectedTarget = context.getResources().getString(R.string.personal);
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_personal_small);
                    }
                }
            }
            h.subtitle2View.setText(selectedTarget);

        } else if (holder instanceof AppointmentViewHolder) {
            // Plain rows bind the same title, date line and target label as highlighted rows, but
            // have no countdown button.
            AppointmentItem e = items.get(position);
            AppointmentViewHolder h = (AppointmentViewHolder) holder;
            h.titleView.setText(e.appointment.getClientName());
            Date appointmentDate = StringUtils.parseDate(context, e.appointment.getAppointmentDate());
            String dateInfo = StringUtils.formatDate(context, appointmentDate) + " "
                    + context.getResources().getString(R.string.appointment_dateTime_postfix);
            h.subtitleView.setText(dateInfo);
            h.subtitleIcon.setImageResource(R.drawable.ic_activities_time_small);

            String selectedTarget = "";
            if (StringUtils.isEmpty(e.appointment.getWidgetTitle()) == false && StringUtils.isEmpty(e.appointment.getChannelTitle()) == false) {
                selectedTarget = e.appointment.getWidgetTitle() + " | " + e.appointment.getChannelTitle();
                h.subtitle2Icon.setImageResource(R.drawable.ic_activities_groupchat_small);
            } else {
                if (StringUtils.isEmpty(e.appointment.getWidgetTitle()) == false) {
                    selectedTarget = e.appointment.getWidgetTitle();
                    h.subtitle2Icon.setImageResource(R.drawable.ic_activities_groupchat_small);
                } else {
                    if (StringUtils.isEmpty(e.appointment.getChannelTitle()) == false) {
                        selectedTarget = e.appointment.getChannelTitle();
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_groupchat_small);
                    } else {
                        selectedTarget = context.getResources().getString(R.string.personal);
                        h.subtitle2Icon.setImageResource(R.drawable.ic_activities_personal_small);
                    }
                }
            }
            h.subtitle2View.setText(selectedTarget);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only yields 0, 1 or 2, so the final return is not reached for this
        // adapter's own types.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_overview_header, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_overview_item, parent, false);
            return new ExtendedAppointmentViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_overview_item2, parent, false);
            return new AppointmentViewHolder(v);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they identify list slots rather than particular appointments.
        return position;
    }

    /**
     * Holds only the title view, bound from the item's titleResId.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textView_title);
        }
    }

    /**
     * Caches the view lookups of the plain appointment layout so binding does not search the view
     * tree again.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public ImageView subtitleIcon;
        public TextView subtitle2View;
        public ImageView subtitle2Icon;

        public AppointmentViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textView_title);
            subtitleView = view.findViewById(R.id.textView_subtitle);
            subtitleIcon = view.findViewById(R.id.imageView_subtitle);
            subtitle2View = view.findViewById(R.id.textView_subtitle2);
            subtitle2Icon = view.findViewById(R.id.imageView_subtitle2);
        }
    }

    /**
     * Same views as the plain holder plus the button text and icon that show the countdown.
     */
    public class ExtendedAppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public ImageView subtitleIcon;
        public TextView subtitle2View;
        public ImageView subtitle2Icon;
        public TextView buttonText;
        public ImageView buttonIcon;

        public ExtendedAppointmentViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textView_title);
            subtitleView = view.findViewById(R.id.textView_subtitle);
            subtitleIcon = view.findViewById(R.id.imageView_subtitle);
            subtitle2View = view.findViewById(R.id.textView_subtitle2);
            subtitle2Icon = view.findViewById(R.id.imageView_subtitle2);
            buttonText = view.findViewById(R.id.textView_button);
            buttonIcon = view.findViewById(R.id.imageView_button);
        }
    }
}

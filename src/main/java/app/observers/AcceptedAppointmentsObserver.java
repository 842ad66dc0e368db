/*
 * Rebuilds the shared items list each time the appointments data changes, then has the adapter
 * redraw everything. The list always starts with one header row whose title is a string resource.
 * After it comes one row per appointment, in the order received, and a row is flagged as
 * highlighted when its uid matches the overview view model's count.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AppointmentAdapter;
import app.adapters.AppointmentItem;
import app.ui.AppointmentsOverviewFragment;
import io.quateren.quaterenVideoChat.R;

/**
 * Rebuilds the accepted appointments overview: a header, then one row per appointment; the
 * appointment named by the screen's count gets the extended row with the countdown.
 */
public class AcceptedAppointmentsObserver implements Observer<List<Appointment>> {
    public final AppointmentsOverviewFragment fragment;
    public final ArrayList<AppointmentItem> items;
    public final AppointmentAdapter adapter;

    public AcceptedAppointmentsObserver(AppointmentsOverviewFragment fragment, ArrayList<AppointmentItem> items, AppointmentAdapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<Appointment> appointments) {
        // Clearing first keeps no row from earlier data; if the new list is null, only the header
        // remains.
        items.clear();
        AppointmentItem header = new AppointmentItem();
        header.titleResId = R.string.appointment_overview_title;
        header.isHeader = true;
        items.add(header);
        if (appointments != null) {
            for (Appointment appointment : appointments) {
                AppointmentItem item = new AppointmentItem();
                item.appointment = appointment;
                // Only an appointment with a non-null uid that is == to overviewViewModel.count is
                // highlighted; a missing uid never is.
                item.isHighlighted = appointment.getUid() != null && appointment.getUid() == fragment.overviewViewModel.count;
                items.add(item);
            }
        }
        // The whole list is refreshed, since rows may have been added, removed or reordered.
        adapter.notifyDataSetChanged();
    }
}

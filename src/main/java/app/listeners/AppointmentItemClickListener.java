/*
 * Opens an appointment from the appointments overview when its row is tapped. The tapped
 * appointment is stored as the selected one in the fragment's appointmentViewModel, and then the
 * main activity shows an AppointmentFragment.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.AppointmentItem;
import app.ui.AppointmentFragment;
import app.ui.AppointmentsOverviewFragment;
import app.ui2.ItemClickSupport;

/**
 * Opens the tapped appointment of the overview; header rows are ignored.
 */
public class AppointmentItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final AppointmentsOverviewFragment fragment;
    public final ArrayList<AppointmentItem> items;

    public AppointmentItemClickListener(AppointmentsOverviewFragment fragment, ArrayList<AppointmentItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The position indexes items directly, so this list must hold the rows the RecyclerView
        // shows. A negative position is dropped before get, which would throw, and a header row
        // does nothing.
        if (position < 0 || items.get(position).isHeader) return;
        if (fragment.getMainActivity() != null) {
            fragment.appointmentViewModel.selectedAppointment = items.get(position).appointment;
            // The selection is stored above, before this call, so it is already set when the new
            // fragment is shown.
            fragment.getMainActivity().showFragment(new AppointmentFragment(), "AppointmentsOverviewFragment", true);
        }
    }
}

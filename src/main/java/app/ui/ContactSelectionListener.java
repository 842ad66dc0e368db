/*
 * Adapter-level item listener that passes the position to
 * AppointmentForwardFragment.toggleSelection, the same call ContactItemClickListener makes for
 * RecyclerView taps.
 */
package app.ui;

import app.adapters.OnItemClickListener;

public class ContactSelectionListener implements OnItemClickListener {

    public final AppointmentForwardFragment fragment;

    public ContactSelectionListener(AppointmentForwardFragment appointmentForwardFragment) {
        this.fragment = appointmentForwardFragment;
    }

    @Override
    public void onItemClick(int position) {
        AppointmentForwardFragment.toggleSelection(fragment, position);
    }
}

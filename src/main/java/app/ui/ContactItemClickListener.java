/*
 * Forwards RecyclerView item taps to AppointmentForwardFragment.toggleSelection with the tapped
 * position. The RecyclerView and item view are ignored, so it acts the same as
 * ContactSelectionListener.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ItemClickSupport;

public class ContactItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final AppointmentForwardFragment fragment;

    public ContactItemClickListener(AppointmentForwardFragment appointmentForwardFragment) {
        this.fragment = appointmentForwardFragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        AppointmentForwardFragment.toggleSelection(fragment, position);
    }
}

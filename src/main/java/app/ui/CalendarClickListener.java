package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.ChatAction;

/**
 * Records the calendar choice on the owning fragment and lets it redraw its buttons from that
 * state.
 * Switches the appointment screen to the calendar action.
 */
public class CalendarClickListener implements View.OnClickListener {
    public final AppointmentRequestFragment owner;
    public final AppointmentFragment host;

    public CalendarClickListener(AppointmentRequestFragment owner) {
        this.owner = owner;
        this.host = null;
    }

    public CalendarClickListener(AppointmentFragment appointmentFragment) {
        this.owner = null;
        this.host = appointmentFragment;
    }

    @Override
    public void onClick(View view) {
        if (host != null) {
            // Must be set before updateActionVisibility, which reads it.
            this.host.appointmentViewModel.filter = ChatAction.CALENDAR;
            this.host.updateActionVisibility();
            return;
        }
        owner.stateViewModel.filter = ChatAction.CALENDAR;
        owner.updateButtons();
    }
}

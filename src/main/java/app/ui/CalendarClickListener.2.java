package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.ChatAction;

/**
 * Switches the appointment screen to the calendar action.
 */
public class CalendarClickListener implements View.OnClickListener {
    public final AppointmentFragment host;

    public CalendarClickListener(AppointmentFragment appointmentFragment) {
        this.host = appointmentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Must be set before updateActionVisibility, which reads it.
        this.host.appointmentViewModel.selectedAction = ChatAction.CALENDAR;
        this.host.updateActionVisibility();
    }
}

/*
 * Click handler that sets the host appointment fragment's view model filter to DELETE and then
 * asks the fragment to refresh which actions are visible.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.ChatAction;

public class AppointmentDeleteClickListener implements View.OnClickListener {
    public final AppointmentFragment host;

    public AppointmentDeleteClickListener(AppointmentFragment appointmentFragment) {
        this.host = appointmentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Set before updateActionVisibility runs, so that refresh reads the new DELETE value.
        this.host.appointmentViewModel.filter = ChatAction.DELETE;
        this.host.updateActionVisibility();
    }
}

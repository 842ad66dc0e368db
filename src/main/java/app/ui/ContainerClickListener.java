/*
 * Sends the owner change for the first selected row that names a target. A non-empty subtitle is
 * sent as the channel; otherwise a non-empty id is sent as the user. Selected rows with neither
 * are skipped, and nothing is sent if no row qualifies.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

import util.StringUtils;

public class ContainerClickListener implements View.OnClickListener {
    public final AppointmentForwardFragment fragment;

    public ContainerClickListener(AppointmentForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppointmentForwardFragment self = fragment;
        for (app.adapters.ShareContactEntry w : self.items) {
            if (!w.isSelected) {
                continue;
            }
            // Subtitle is checked before id, so a row that has both goes to the channel.
            if (!StringUtils.isEmpty(w.subtitle)) {
                Appointment appointment = self.viewModel.selectedAppointment;
                self.changeOwner(appointment, null, w.subtitle);
                break;
            }
            if (StringUtils.isEmpty(w.id)) {
                continue;
            }
            {
                Appointment appointment = self.viewModel.selectedAppointment;
                self.changeOwner(appointment, w.id, null);
                break;
            }
        }
    }
}

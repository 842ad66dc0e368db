/*
 * Dialog button handler that asks the backend to mark the held appointment as DELETED and shows
 * the host's loading overlay while the request runs. The response goes to an
 * AppointmentDeleteCallback bound to the host.
 */
package app.ui;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.enums.ChangeAppointmentStatus;

public class CancelAppointmentDialogListener implements DialogInterface.OnClickListener {
    public final AppointmentFragment host;
    public final Appointment appointment;

    public CancelAppointmentDialogListener(AppointmentFragment appointmentFragment, Appointment appointment) {
        this.host = appointmentFragment;
        this.appointment = appointment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Shown before the request so the overlay covers all of it; nothing in this class hides it
        // again.
        this.host.showLoading();
        // The appointment's uid is sent in its string form.
        NH_Application.apiService.changeAppointmentStatus(this.appointment.getUid().toString(), ChangeAppointmentStatus.DELETED, new AppointmentDeleteCallback(this.host));
    }
}

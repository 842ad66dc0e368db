/*
 * Confirmation handler that deletes an appointment request by setting its status to DELETED
 * through the API. The reply is handled by AppointmentRequestDeleteCallback on the same fragment.
 */
package app.ui;

import android.content.DialogInterface;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.enums.ChangeAppointmentStatus;

public class DeleteAppointmentDialogListener implements DialogInterface.OnClickListener {
    public final Appointment appointment;
    public final AppointmentRequestFragment fragment;

    public DeleteAppointmentDialogListener(AppointmentRequestFragment fragment, Appointment appointment) {
        this.fragment = fragment;
        this.appointment = appointment;
    }

    /**
     * Marks the appointment as DELETED on the server; AppointmentRequestDeleteCallback hides the loader and
     * clears state on success.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loader goes up before the request. If the fragment is detached when the reply comes,
        // the callback returns without hiding it.
        fragment.showLoading();
        // The uid is sent as a string, so a null uid throws here before any request is made.
        NH_Application.apiService.changeAppointmentStatus(appointment.getUid().toString(), ChangeAppointmentStatus.DELETED, new AppointmentRequestDeleteCallback(fragment));
    }
}

/*
 * Handles the bottom action button of the appointment request screen by acting on whichever card
 * the shared filter currently selects. ACCEPT shows the loading state and asks the API service to
 * mark the selected appointment ACCEPTED, and an AcceptRequestCallback receives the result. SHARE
 * opens the forward screen, and DELETE asks for confirmation first. CALENDAR and any other value
 * do nothing.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.enums.ChangeAppointmentStatus;
import com.quateren.quateren_videochat.utils.DialogUtils;

import io.quateren.quaterenVideoChat.R;

public class AppointmentButtonClickListener implements View.OnClickListener {
    public final AppointmentRequestFragment owner;

    public AppointmentButtonClickListener(AppointmentRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The filter and the selected appointment both come from the fragment's activity-scoped
        // view models, so the fragment must have passed onCreateView before a click arrives.
        AppointmentRequestFragment fragment = this.owner;


        Appointment appointment = null;

        switch (fragment.stateViewModel.filter) {
            case ACCEPT: {

                // The ACCEPT branch needs a selected appointment, and its uid is sent as a string.
                appointment = fragment.appointmentViewModel.selectedAppointment;

                fragment.showLoading();
                NH_Application.apiService
                    .changeAppointmentStatus(
                        appointment.getUid().toString(),
                        ChangeAppointmentStatus.ACCEPTED,
                        new AcceptRequestCallback(fragment)
                    );
                break;
            }
            // No action is wired for the calendar card, so the click is ignored.
            case CALENDAR: {

                break;
            }
            case SHARE: {

                if (fragment.getMainActivity() != null) {
                    fragment.getMainActivity().showFragment(new AppointmentForwardFragment(), "AppointmentRequestView", true);
                }
                break;
            }
            case DELETE: {
                // The appointment is handed to the confirm listener now, so the delete acts on the
                // one that was selected when the dialog opened.
                appointment = fragment.appointmentViewModel.selectedAppointment;

                DialogUtils.showTwoButtonDialog(fragment.getContext(),
                    fragment.getResources().getString(R.string.delete_request_dialog_title),
                    fragment.getResources().getString(R.string.delete_request_dialog_text),
                    fragment.getResources().getString(R.string.delete_request_dialog_button_accept),
                    new DeleteAppointmentDialogListener(fragment, appointment),
                    fragment.getResources().getString(R.string.delete_request_dialog_button_decline),
                    new DeleteRequestCancelListener(fragment)
                );

                break;
            }
            default:
                break;
        }
    }
}

/*
 * Handles the bottom button of the appointment screen by acting on whichever action the shared
 * filter state holds at that moment. For the calendar action it builds a one-hour insert request
 * for a calendar app from the selected appointment. For the delete action it opens a confirmation
 * dialog whose accept and decline handlers are the cancel and dismiss listeners. Any other filter
 * value makes the click do nothing.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import androidx.annotation.NonNull;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.utils.DialogUtils;

import app.helpers.NotificationHelper;
import io.quateren.quaterenVideoChat.R;

import java.util.Calendar;
import java.util.Date;

import util.StringUtils;

public class AppointmentClickListener implements View.OnClickListener {

    @NonNull
    public final AppointmentFragment fragment;

    public AppointmentClickListener(@NonNull AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The filter is read at click time, so the action follows the panel chosen last, not the
        // one shown when this listener was attached.
        switch (fragment.appointmentViewModel.filter) {
            case CALENDAR:
                // The selected appointment is used directly, so it must be non-null here; its date
                // and client name are read without checks.
                Appointment appointment = fragment.operationViewModel.selectedAppointment;

                Calendar startTime = Calendar.getInstance();
                Date date = StringUtils.parseDate(appointment.getAppointmentDate());
                // If the date string cannot be parsed, the start stays at the current time instead
                // of failing.
                if (date != null) startTime.setTime(date);

                Calendar endTime = Calendar.getInstance();
                // The event always lasts one hour: 60 * 60 * 1000 = 3,600,000 ms, so a start of
                // 14:00 gives an end of 15:00.
                endTime.setTimeInMillis(startTime.getTimeInMillis() + (60 * 60 * 1000));

                String title = fragment.getResources().getString(R.string.appointment_calendar_entry_title)
                        + " " + appointment.getClientName();

                // The description is an HTML link. The #1# placeholder becomes the deep link
                // scheme followed by "://" and is the link target; #2# becomes the deep link label
                // and is the visible text.
                String baseDescriptionTemplate = "<a href=\"#1#\">#2#</a>";
                String descriptionTemplate = baseDescriptionTemplate.replace("#1#", fragment.getResources().getString(R.string.deeplink_scheme) + "://");
                descriptionTemplate = descriptionTemplate.replace("#2#", fragment.getResources().getString(R.string.deeplink_text));

                // Begin and end are passed as epoch milliseconds. The title and link description
                // fill the event, the location is left empty and the event is marked busy.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                        .putExtra(CalendarContract.Events.TITLE, title)
                        .putExtra(CalendarContract.Events.DESCRIPTION, descriptionTemplate)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                // This needs an installed calendar app that can handle ACTION_INSERT; without one
                // nothing opens.
                try {
                    fragment.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // A missing handler is reported instead of letting the exception end the
                    // click.
                    NotificationHelper.reportException(e);
                }
                break;

            case DELETE:
                // The appointment is captured at click time and passed into the cancel listener.
                Appointment appointmentToDelete = fragment.operationViewModel.selectedAppointment;
                // Accepting runs CancelAppointmentDialogListener for that appointment; declining
                // runs DialogDismissListener for the fragment.
                DialogUtils.showDialogWithActions(fragment.getContext(),
                        fragment.getResources().getString(R.string.delete_request_dialog_title),
                        fragment.getResources().getString(R.string.delete_request_dialog_text),
                        fragment.getResources().getString(R.string.delete_request_dialog_button_accept),
                        new CancelAppointmentDialogListener(fragment, appointmentToDelete),
                        fragment.getResources().getString(R.string.delete_request_dialog_button_decline),
                        new DialogDismissListener(fragment)
                );

                break;

            // NOTHING and every other filter value leave the click without effect.
            default:
        }
    }
}

/*
 * Orders appointments by their parsed appointment date, earliest first, for the sort in
 * MainViewModel.buildActivityList. Any exception while parsing or comparing makes the pair compare
 * equal, so the sort goes on instead of aborting.
 */
package app.viewmodel;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

import java.util.Comparator;
import java.util.Date;

import util.StringUtils;

public class AppointmentDateComparator implements Comparator {

    /**
     * The view model argument is neither stored nor used.
     */
    public AppointmentDateComparator(MainViewModel viewModel) {

    }

    @Override
    public int compare(Object object1, Object object2) {

        Appointment first = (Appointment) object1;
        Appointment second = (Appointment) object2;

        int ret = 0;

        try {

            Date one = StringUtils.parseDate(((Appointment) first).getAppointmentDate());
            Date two = StringUtils.parseDate(((Appointment) second).getAppointmentDate());
            ret = one.compareTo(two);

        } catch (Exception e) {
            e.printStackTrace();
            // Returning 0 leaves the relative order of this pair as it was.
            ret = 0;
        }

        return ret;
    }
}

/*
 * Holds one AppointmentAdapter row: header rows use titleResId, other rows use appointment, and
 * isHighlighted picks the countdown layout.
 */
package app.adapters;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

public class AppointmentItem {

    public Appointment appointment;
    public int titleResId = 0;
    public boolean isHeader = false;
    public boolean isHighlighted = false;
    public boolean isSelected = false;
}

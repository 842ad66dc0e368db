/*
 * Holds one CallListAdapter row. The flags pick the row kind, and userId is the current user,
 * checked against owners and invitations.
 */
package app.adapters;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.calls.Call;

public class OverviewItem {

    public Call call;
    public Appointment appointment;
    public int titleResId = 0;
    public boolean isSectionHeader = false;
    public boolean isEntry = false;
    public boolean isActionable = false;
    public String userId;
}

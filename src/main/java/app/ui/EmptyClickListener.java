/*
 * Click handler with an empty body; its constructor ignores the appointment fragment it receives.
 */
package app.ui;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(AppointmentFragment appointmentFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}

/*
 * Dials the number shown in the given text view through the main activity. It does nothing when
 * the fragment has no main activity.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public class PhoneClickListener implements View.OnClickListener {
    public final AppointmentRequestFragment owner;
    public final TextView phoneView;

    public PhoneClickListener(AppointmentRequestFragment owner, TextView phoneView) {
        this.owner = owner;
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View v) {
        if (owner.getMainActivity() != null) {
            owner.getMainActivity().dialNumber(phoneView.getText().toString());
        }
    }
}

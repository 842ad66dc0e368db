/*
 * Click handler that passes the given field's current text and the sendmail_subject string to
 * MainActivity.sendEmail.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public class SendMailClickListener implements View.OnClickListener {
    public final AppointmentFragment host;
    public final TextView emailField;

    public SendMailClickListener(AppointmentFragment appointmentFragment, TextView textView) {
        this.host = appointmentFragment;
        this.emailField = textView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Does nothing when the host has no activity or it is not a MainActivity, since
        // getMainActivity then returns null.
        if (this.host.getMainActivity() != null) {
            // The text is read at click time, so edits made to the field after construction are
            // used.
            this.host.getMainActivity().sendEmail(this.emailField.getText().toString(), this.host.getResources().getString(io.quateren.quaterenVideoChat.R.string.sendmail_subject));
        }
    }
}

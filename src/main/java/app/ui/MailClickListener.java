/*
 * Opens an email through the main activity to the address shown in the given text view, with the
 * subject from sendmail_subject. It does nothing when the fragment has no main activity.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import io.quateren.quaterenVideoChat.R;

public class MailClickListener implements View.OnClickListener {
    public final AppointmentRequestFragment owner;
    public final TextView mailView;

    public MailClickListener(AppointmentRequestFragment owner, TextView mailView) {
        this.owner = owner;
        this.mailView = mailView;
    }

    @Override
    public void onClick(View v) {

        if (owner.getMainActivity() != null) {
            owner.getMainActivity().sendEmail(mailView.getText().toString(), owner.getResources().getString(R.string.sendmail_subject));
        }
    }
}

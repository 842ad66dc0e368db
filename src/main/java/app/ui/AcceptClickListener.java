/*
 * Marks ACCEPT as the chosen action in the fragment's shared state, then has the fragment redraw
 * its buttons from that state.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.ChatAction;

public class AcceptClickListener implements View.OnClickListener {
    public final AppointmentRequestFragment target;

    public AcceptClickListener(AppointmentRequestFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.stateViewModel.filter = ChatAction.ACCEPT;
        target.updateButtons();
    }
}

/*
 * Marks DELETE as the chosen action in the fragment's shared state, then has the fragment redraw
 * its buttons from that state.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.ChatAction;

public class DeleteClickListener implements View.OnClickListener {
    public final AppointmentRequestFragment owner;

    public DeleteClickListener(AppointmentRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.stateViewModel.filter = ChatAction.DELETE;
        owner.updateButtons();
    }
}

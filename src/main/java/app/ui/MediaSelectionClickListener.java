package app.ui;

import android.view.View;

/**
 * Toggles the media selection mode on the transfer screen.
 */
public class MediaSelectionClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public MediaSelectionClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TransferFragment self = fragment;
        // Each click flips the mode, so two quick taps return to the starting state.
        self.toggleMediaSelection();
    }
}

package app.ui;

import android.view.View;

/**
 * Toggles the media selection mode on the transfer screen, even though the class name mentions
 * refreshing.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public RefreshClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TransferFragment self = fragment;
        self.toggleMediaSelection();
    }
}

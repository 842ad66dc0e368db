package app.ui;

import android.view.View;

/**
 * Click handler that passes its stored fragment to TransferFragment.toggleServiceSelection on
 * every click.
 */
public class ServiceDeleteModeClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public ServiceDeleteModeClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Toggles service selection on and off, which marks every service as deletable or not.
     */
    @Override
    public void onClick(View view) {
        TransferFragment.toggleServiceSelection(fragment);
    }
}

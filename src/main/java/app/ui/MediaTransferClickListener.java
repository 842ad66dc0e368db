/*
 * Starts a new media transfer order: it shows loading and calls addOrder with
 * SessionType.MEDIATRANSFER. The result goes to MediaTransferCallback, which holds the list
 * fragment.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.utils.SessionType;

public class MediaTransferClickListener implements View.OnClickListener {
    public final MediaTransferListFragment fragment;

    public MediaTransferClickListener(MediaTransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MediaTransferListFragment self = fragment;
        self.showLoading();
        MediaTransferCallback mediaTransferCallback = new MediaTransferCallback(self);
        // addOrder with SessionType.MEDIATRANSFER
        NH_Application.apiService.addOrder(SessionType.MEDIATRANSFER, mediaTransferCallback);

    }
}

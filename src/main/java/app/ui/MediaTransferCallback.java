/*
 * Backend callback for loading one order from the media transfer list. On success it stores the
 * order as the host view model's selected order, opens a TransferFragment in MEDIATRANSFER mode
 * through MainActivity and hides the loading overlay. On failure it logs the error and hides the
 * overlay. Neither path touches the host once it is no longer added.
 */
package app.ui;

import api.ApiCallback;
import api.FailureLogger;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.SessionType;

import java.util.Objects;

public class MediaTransferCallback implements ApiCallback {
    public final MediaTransferListFragment host;

    public MediaTransferCallback(MediaTransferListFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType error) {
        FailureLogger.logFailure("failure: ", error, ">");
        if (!host.isAdded()) {
            return;
        }
        host.hideLoading();
    }


    @Override
    public void onSuccess(Object result, Boolean isFile) {
        Videochatorder order = (Videochatorder) result;

        Objects.toString(order);
        if (host.isAdded()) {
            // Set before the transfer fragment is created and shown.
            host.viewModel.selectedOrder = order;
            TransferFragment transferFragment =  TransferFragment.newInstance(SessionType.MEDIATRANSFER);
            // getMainActivity returns null outside a MainActivity, so this call requires the host
            // to sit in one.
            host.getMainActivity().showFragment(transferFragment, "MediaTransferFragment", true);
            host.hideLoading();
        }
    }
}

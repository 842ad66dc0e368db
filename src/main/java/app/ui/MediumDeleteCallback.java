/*
 * Backend callback for deleting a medium from a transfer. On success it removes the items matched
 * by MediumUidPredicate for that medium from the host's media list, refreshes the adapter and
 * hides the overlay; on failure it logs the error and hides the overlay.
 */
package app.ui;

import api.ApiCallback;
import api.FailureLogger;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;

public class MediumDeleteCallback implements ApiCallback {
    public final TransferFragment host;
    public final Medium medium;

    public MediumDeleteCallback(TransferFragment host, Medium medium) {
        this.host = host;
        this.medium = medium;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType error) {
        FailureLogger.logFailure("failure: ", error, ">");
        // isAdded() guards against touching the fragment's views after it is no longer attached.
        if (!host.isAdded()) {
            return;
        }
        host.hideLoading();
    }


    @Override
    public void onSuccess(Object result, Boolean isFile) {
        if (host.isAdded()) {
            // The medium given at construction, not the response, decides what is removed; the
            // result argument is ignored.
            host.mediaItems.removeIf(new MediumUidPredicate(medium));
            // The whole list is redrawn because removeIf may have dropped any number of items,
            // including none.
            host.mediaAdapter.notifyDataSetChanged();
            host.hideLoading();
        }
    }
}

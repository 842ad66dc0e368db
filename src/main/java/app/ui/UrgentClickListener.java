/*
 * Asks the owning TransferOperationFragment to show the URGENT operation status each time the
 * bound view is tapped.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.backend_sdk.models.enums.OperationStatus;

public class UrgentClickListener implements View.OnClickListener {
    public final TransferOperationFragment owner;

    public UrgentClickListener(TransferOperationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showStatus(OperationStatus.URGENT);
    }
}

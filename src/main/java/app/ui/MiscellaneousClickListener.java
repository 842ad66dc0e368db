/*
 * Asks the owning TransferOperationFragment to show the MISCELLANEOUS operation status each time
 * the bound view is tapped.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.backend_sdk.models.enums.OperationStatus;

public class MiscellaneousClickListener implements View.OnClickListener {
    public final TransferOperationFragment owner;

    public MiscellaneousClickListener(TransferOperationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showStatus(OperationStatus.MISCELLANEOUS);
    }
}

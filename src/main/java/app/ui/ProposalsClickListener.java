/*
 * Opens the owner's proposalFragment under the "TransferOperation" tag. When the owner has no
 * MainActivity, the tap does nothing.
 */
package app.ui;

import android.view.View;

import app.helpers.NotificationHelper;

/**
 * Opens the owner's proposal screen, hiding the keyboard first.
 */
public class ProposalsClickListener implements View.OnClickListener {
    public final TransferOperationFragment owner;

    public ProposalsClickListener(TransferOperationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.getMainActivity() != null) {
            NotificationHelper.hideKeyboard(owner.getActivity());
            owner.getMainActivity().showFragment(owner.proposalFragment, "TransferOperation", true);
        }
    }
}

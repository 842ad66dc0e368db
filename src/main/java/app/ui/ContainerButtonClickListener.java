/*
 * Click handler that looks through the host's proposals for checked items that are not headers.
 * When the host has a listener, it writes each such item's text as the operation title and then
 * calls refreshView, which navigates back.
 */
package app.ui;

import android.view.View;

import app.adapters.ShareListItem;

public class ContainerButtonClickListener implements View.OnClickListener {
    public final TransferProposalFragment host;

    public ContainerButtonClickListener(TransferProposalFragment transferProposalFragment) {
        this.host = transferProposalFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        for (ShareListItem item : this.host.proposals) {
            if (item.checked && !item.header) {
                TransferProposalFragment.ProposalSelectedListener listener = this.host.listener;
                if (listener != null) {
                    // The listener has to be a TransferOperationFragment for this cast to succeed.
                    TransferOperationFragment fragment = (TransferOperationFragment) listener;
                    fragment.transferViewModel.operation.setTitle(item.text);
                    this.host.refreshView();
                }
            }
        }
    }
}

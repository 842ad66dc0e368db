/*
 * Dialog button listener that submits the transfer order by SMS to the customer's mobile number,
 * but only after checkRequiredData approves the SMS channel for this fragment.
 */
package app.ui;

import android.content.DialogInterface;

public class SmsShareClickListener implements DialogInterface.OnClickListener{
    public final TransferFragment owner;

    public SmsShareClickListener(TransferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(TransferFragment.checkRequiredData(this.owner, TransferFragment.TransferChannel.SMS)) {
            String phone = owner.getOrder().getCustomer().getMobile();
            TransferFragment.submitExternalOrder(this.owner, TransferFragment.TransferChannel.SMS, phone);
        }
    }
}

package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button that sends the order by SMS to the customer's mobile number, once the required
 * data check passes.
 */
public class SmsShareClickListener implements DialogInterface.OnClickListener{
    public final OrderFragment owner;

    public SmsShareClickListener(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The phone number is read only after the check, so an order that fails it is never
        // submitted.
        if(OrderFragment.checkRequiredData(this.owner, OrderFragment.TransferChannel.SMS)) {
            String phone = owner.getOrder().getCustomer().getMobile();
            OrderFragment.submitExternalOrder(this.owner, OrderFragment.TransferChannel.SMS, phone);
        }
    }
}

/*
 * Dialog button handler for sending an order by mail. The external order is submitted to the
 * customer email of the owner's order only after checkRequiredData passes for the MAIL channel.
 */
package app.ui;

import android.content.DialogInterface;

public class MailSendListener implements DialogInterface.OnClickListener {
  public final TransferFragment owner;

  public MailSendListener(TransferFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TransferFragment.TransferChannel channel = TransferFragment.TransferChannel.MAIL;
    if (TransferFragment.checkRequiredData(owner, channel)) {
      String email = owner.getOrder().getCustomer().getEmail();
      TransferFragment.submitExternalOrder(owner, channel, email);
    }

  }
}

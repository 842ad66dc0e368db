/*
 * Opens the send-order dialog with three buttons. Mail goes to MailSendListener, SMS goes to
 * SmsShareClickListener, and cancel goes to EmptyTransferDialogListener, and each of them receives
 * the same TransferFragment.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.DialogUtils;

import io.quateren.quaterenVideoChat.R;

public class TransferOrderClickListener implements View.OnClickListener {

  public final TransferFragment owner;

  public TransferOrderClickListener(TransferFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View view) {
    TransferFragment fragment = owner;
    int defaultIndex = TransferFragment.DEFAULT_VALUE;
    DialogUtils.showThreeButtonDialog(fragment.getContext(), fragment.getString(R.string.transfer_dialog_sendorder_title), fragment.getString(R.string.transfer_dialog_sendorder_text), fragment.getString(R.string.transfer_dialog_sendorder_btn_mail), new MailSendListener(fragment), fragment.getString(R.string.transfer_dialog_sendorder_btn_sms), new SmsShareClickListener(fragment), fragment.getString(R.string.transfer_dialog_sendorder_btn_cancel), new EmptyTransferDialogListener(fragment));
  }
}

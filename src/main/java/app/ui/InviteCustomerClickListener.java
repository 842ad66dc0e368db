/*
 * Validates the name, mail and phone typed into the owner's invite form. When at least one contact
 * is usable, it closes the form and opens the distribution dialog offering only the matching
 * server channels. A phone counts only if it is valid and also a mobile number. In a failing case
 * the dialog stays open and a toast explains why.
 */
package app.ui;

import android.content.DialogInterface;

import app.ui2.ValidationUtils;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SharingMethod;

import io.quateren.quaterenVideoChat.R;

import java.util.EnumSet;

public class InviteCustomerClickListener implements DialogInterface.OnClickListener {
  public final Face2FaceFragment owner;

  public InviteCustomerClickListener(Face2FaceFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (owner.editTexts.get("name") != null || owner.editTexts.get("phone") != null || owner.editTexts.get("mail") != null) {
      String name = owner.editTexts.get("name").getText().toString();
      String mail = owner.editTexts.get("mail").getText().toString();
      String phone = owner.editTexts.get("phone").getText().toString();
      String message = null;
      // If both contacts are valid, SMS and email are offered. Example: a valid mail with a valid
      // landline number stops here with the mobile-number toast and does not fall back to email
      // only.
      if (ValidationUtils.isPhoneValid(phone) && ValidationUtils.isEmailValid(mail)) {
        if (ValidationUtils.isMobileNumber(owner.getContext(), phone)) {
          dialog.dismiss();
          EnumSet<SharingMethod> methods = EnumSet.of(SharingMethod.SERVER_SMS, SharingMethod.SERVER_EMAIL);
          Face2FaceFragment.showDistributionDialog(owner, methods, name, mail, phone);
        } else {
          message = owner.getString(R.string.dialog_invitecustomer_namemailphone_phoneMustBeMobileNumber);
        }
      } else if (ValidationUtils.isPhoneValid(phone)) {
        // If only the phone is valid, only SMS is offered, and again only for a mobile number.
        if (ValidationUtils.isMobileNumber(owner.getContext(), phone)) {
          dialog.dismiss();
          EnumSet<SharingMethod> methods = EnumSet.of(SharingMethod.SERVER_SMS);
          Face2FaceFragment.showDistributionDialog(owner, methods, name, mail, phone);
        } else {
          message = owner.getString(R.string.dialog_invitecustomer_namemailphone_phoneMustBeMobileNumber);
        }
      } else if (ValidationUtils.isEmailValid(mail)) {
        // If only the mail is valid, only email is offered; the phone is still passed along as
        // typed.
        dialog.dismiss();
        EnumSet<SharingMethod> methods = EnumSet.of(SharingMethod.SERVER_EMAIL);
        Face2FaceFragment.showDistributionDialog(owner, methods, name, mail, phone);
      } else {
        // When neither contact is valid, the toast asks for an email address or a phone number.
        message = owner.getString(R.string.dialog_invitecustomer_namemailphone_emailOrPhoneIsRequired);
      }

      if (message != null) {
        DialogUtils.showNormalToast(owner.getContext(), message);
      }
    }

  }
}

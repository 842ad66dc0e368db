/*
 * API callback for requesting an upload link. On success it shows a confirmation dialog whose
 * button only dismisses it. On failure it logs the error. In both cases it hides the owner's
 * loading state, but only while the fragment is still added.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.getUploadLink.GetUploadLinkOrder;
import com.quateren.quateren_videochat.utils.DialogUtils;

import api.ApiCallback;
import api.FailureLogger;
import io.quateren.quaterenVideoChat.R;

import java.util.Objects;

public class UploadLinkCallback implements ApiCallback {

  public final TransferFragment owner;

  public UploadLinkCallback(TransferFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onSuccess(Object result, Boolean flag) {
    // The result must be a GetUploadLinkOrder, or the cast throws.
    GetUploadLinkOrder order = (GetUploadLinkOrder) result;
    Objects.toString((Object) order);
    // isAdded() guards UI work; when false the dialog is not shown and loading is not hidden.
    if (owner.isAdded()) {
      DialogUtils.showMessageDialog(owner.getContext(), owner.getString(R.string.transfer_dialog_uploadlinksent_title), owner.getString(R.string.transfer_dialog_uploadlinksent_text), owner.getString(R.string.transfer_dialog_uploadlinksent_button), new TransferDialogDismissListener(owner));
      owner.hideLoading();
    }

  }

  @Override
  public void onFailure(ApiCallback.ErrorType error) {
    // The failure is logged even when the fragment is no longer added.
    FailureLogger.logFailure("failure: ", error, ">");
    if (!owner.isAdded()) {
      return;
    } else {
      owner.hideLoading();
    }
  }
}

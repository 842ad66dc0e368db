/*
 * Copies the vehicle FIN field's text into the customer of the order in the fragment's
 * userDataViewModel as it is typed.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class FinTextWatcher implements TextWatcher {
    public final TransferUserDataFragment fragment;

    public FinTextWatcher(TransferUserDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The order must already have a customer when the field is edited. Each edit stores the
        // whole text, and an empty field gives an empty string.
        fragment.userDataViewModel.order.getCustomer().setVehicleFin(editable.toString());
    }
}

/*
 * After each edit of the vehicle license field, stores the text on the order's customer. When the
 * name field is also filled, it sets the order's customer status to 1.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import util.StringUtils;

public class VehicleLicenseTextWatcher implements TextWatcher {
    public final TransferUserDataFragment fragment;

    public VehicleLicenseTextWatcher(TransferUserDataFragment userDataFragment) {
        this.fragment = userDataFragment;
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
        String name = fragment.nameEditText.getText().toString();
        String vehicleLicense = editable.toString();
        // The status is only raised to 1 here; clearing either field later does not reset it.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(vehicleLicense)) {
            fragment.userDataViewModel.order.setStatusCustomer(1);
        }
        // Runs on every edit, so an emptied field stores an empty string. The order and its
        // customer must be non-null.
        fragment.userDataViewModel.order.getCustomer().setVehicleLicense(vehicleLicense);
    }
}

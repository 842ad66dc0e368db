/*
 * Keeps the customer's title in step with the name field and raises the order's customer status
 * once a name is present.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import util.StringUtils;

public class NameTextWatcher implements TextWatcher {
    public final TransferUserDataFragment fragment;

    public NameTextWatcher(TransferUserDataFragment fragment) {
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
        String name = editable.toString();
        // The plate is read straight from the fragment's licensePlateEditText on each name edit,
        // so that field must already exist.
        String vehicleLicense = fragment.licensePlateEditText.getText().toString();
        // Like VehicleLicenseTextWatcher: customer status becomes 1 once name and vehicle license
        // are both set.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(vehicleLicense)) {
            // This watcher only ever sets the status to 1; clearing a field later leaves the
            // status as it was. For example, name "A" with an empty plate keeps the status and
            // saves title "A".
            fragment.userDataViewModel.order.setStatusCustomer(1);
        }
        // The name is stored as the title on every edit, whether or not the status changed.
        fragment.userDataViewModel.order.getCustomer().setTitle(name);
    }
}

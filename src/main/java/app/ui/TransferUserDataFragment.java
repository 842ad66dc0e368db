/*
 * Edits the customer data of an order kept in the activity-scoped OrderState. onViewCreated binds
 * the five text fields, styles the toolbar and adds a save button, and onResume attaches one text
 * watcher per field. The save click hides the keyboard, shows the loader, passes the order to
 * MainViewModel.updateOrder and goes back. Destroying the view drops the order from OrderState.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.helpers.NotificationHelper;
import app.ui2.ColorUtils;
import app.ui.handlers.CallbackDispatcher;
import app.viewmodel.MainViewModel;
import app.viewmodel.OrderState;
import io.quateren.quaterenVideoChat.R;

public class TransferUserDataFragment extends BaseToolbarFragment implements OnActionListener {
    public static final int DEFAULT_PARAMS = 0;
    /**
     * Activity-scoped, so the order held here is the one that other screens using OrderState also
     * see.
     */
    public OrderState userDataViewModel;
    public EditText mailEditText;
    public EditText phoneEditText;
    public EditText nameEditText;
    public EditText finEditText;
    public EditText licensePlateEditText;
    public MainViewModel appointmentViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appointmentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        userDataViewModel = new ViewModelProvider(requireActivity()).get(OrderState.class);
        return inflater.inflate(R.layout.transferuserdata_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a later screen using the same OrderState does not pick up this order once the
        // form is gone.
        userDataViewModel.order = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields stay null until onViewCreated assigns them, hence the checks.
        if (nameEditText != null) {
            nameEditText.addTextChangedListener(new NameTextWatcher(this));
        }
        if (mailEditText != null) {
            mailEditText.addTextChangedListener(new MailTextWatcher(this));
        }
        if (phoneEditText != null) {
            phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
        }
        if (licensePlateEditText != null) {
            licensePlateEditText.addTextChangedListener(new VehicleLicenseTextWatcher(this));
        }
        if (finEditText != null) {
            finEditText.addTextChangedListener(new FinTextWatcher(this));
        }
    }

    /**
     * Hides the soft keyboard for the host activity.
     */
    @Override
    public void onAction() {
        NotificationHelper.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        int defaultColor = getResources().getColor(R.color.background2);
        // The system bars take the same background2 color as the toolbar.
        ColorUtils.applySystemBarColors(getActivity(), defaultColor);
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        toolbar.setButtonColor(getResources().getColor(R.color.icons));
        // Passing this fragment makes its onClick the handler for the toolbar button.
        toolbar.setButton(getResources().getString(R.string.transferuserdata_button_save), this);

        setToolbarTitle(getResources().getString(R.string.transferuserdata_title));

        nameEditText = rootView.findViewById(R.id.editText_name);
        mailEditText = rootView.findViewById(R.id.editText_mail);
        phoneEditText = rootView.findViewById(R.id.editText_phone);
        licensePlateEditText = rootView.findViewById(R.id.editText_licenseplate);
        finEditText = rootView.findViewById(R.id.editText_fin);

        ConstraintLayout button1 = rootView.findViewById(R.id.button1);
        button1.setOnClickListener(new SearchDialogListener(this));

        // CallbackDispatcher observes the media transfer orders only while this view exists.
        appointmentViewModel.getMediaTransferOrders().observe(getViewLifecycleOwner(), new CallbackDispatcher(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Only the toolbar button is handled; other ids are ignored.
        if (id == R.id.toolbarButton) {
            NotificationHelper.hideKeyboard(getActivity());
            showLoading();
            appointmentViewModel.updateOrder(userDataViewModel.order);
            // Navigation back happens right after the update is requested, without waiting for its
            // result.
            super.navigateBack();
        }
    }

    /**
     * Hides the loader shown by the save click.
     */
    public void refreshView() {
        hideLoading();
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }

}

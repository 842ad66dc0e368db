/*
 * Edits one service operation held in the activity-wide OperationState and saves it to the
 * backend. On first creation, onViewCreated reads the operation id from the arguments. It then
 * wires the four status rows and the proposals text to their click listeners and starts observing
 * the service extension orders through CallbackDispatcher. onStart adds text watchers to the three
 * input fields. The toolbar save button serializes the current operation, posts it to the update
 * endpoint with ServiceOrdersCallback reporting to MainViewModel, and closes the screen at once
 * without waiting for the reply.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import api.SingleOrderOperationCallback;
import api.VideochatApi;
import app.helpers.NotificationHelper;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ColorUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.OperationState;
import app.viewmodel.ServiceOrdersCallback;
import json.JsonParser;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.enums.OperationStatus;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;

public class TransferOperationFragment extends BaseToolbarFragment implements OnActionListener, TransferProposalFragment.ProposalSelectedListener {

    /**
     * A new one is created in each onViewCreated, with this fragment as its selection listener.
     */
    public TransferProposalFragment proposalFragment;

    public MainViewModel operationViewModel;
    /**
     * Holds the operation being edited and its id. It is scoped to the activity, so it survives
     * recreation of this fragment.
     */
    public OperationState transferViewModel;

    /**
     * Fallback id stored when the arguments carry no operation id.
     */
    public static final int defaultOperationId = 0;

    public EditText operationEdit;
    public TextView proposalsText;
    public EditText priceEdit;

    public ConstraintLayout mandatoryContainer;
    public ConstraintLayout recommendedContainer;
    public ConstraintLayout urgentContainer;
    public ConstraintLayout miscellaneousContainer;

    public View mandatoryIndicator;
    public View recommendedIndicator;
    public View urgentIndicator;
    public View miscellaneousIndicator;

    public EditText remarksEdit;

    public TransferOperationFragment() {
    }

    /**
     * The status is written into the edited operation before the view is updated, so
     * transferViewModel.operation must be non-null here.
     */
    public final void showStatus(OperationStatus selectedStatus) {
        transferViewModel.operation.setInteralStatus(selectedStatus);
        // Each of the four known statuses shows only its own indicator. MANDATORY, for example,
        // shows mandatoryIndicator and hides the other three.
        switch (selectedStatus) {
            case MANDATORY:
                mandatoryIndicator.setVisibility(View.VISIBLE);
                urgentIndicator.setVisibility(View.GONE);
                recommendedIndicator.setVisibility(View.GONE);
                miscellaneousIndicator.setVisibility(View.GONE);
                break;
            case URGENT:
                mandatoryIndicator.setVisibility(View.GONE);
                urgentIndicator.setVisibility(View.VISIBLE);
                recommendedIndicator.setVisibility(View.GONE);
                miscellaneousIndicator.setVisibility(View.GONE);
                break;
            case RECOMMENDED:
                mandatoryIndicator.setVisibility(View.GONE);
                urgentIndicator.setVisibility(View.GONE);
                recommendedIndicator.setVisibility(View.VISIBLE);
                miscellaneousIndicator.setVisibility(View.GONE);
                break;
            case MISCELLANEOUS:
                mandatoryIndicator.setVisibility(View.GONE);
                urgentIndicator.setVisibility(View.GONE);
                recommendedIndicator.setVisibility(View.GONE);
                miscellaneousIndicator.setVisibility(View.VISIBLE);
                break;
            // Any other value hides all four indicators.
            default:
                mandatoryIndicator.setVisibility(View.GONE);
                urgentIndicator.setVisibility(View.GONE);
                recommendedIndicator.setVisibility(View.GONE);
                miscellaneousIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the operation being edited; null makes the observer look it up by operationId.
     */
    public final void loadOperation(Operation operation) {
        transferViewModel.operation = operation;
    }

    /**
     * This only hides the loading indicator; no fields are rebound here.
     */
    public void refreshView() {
        hideLoading();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        operationViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        transferViewModel = new ViewModelProvider(requireActivity()).get(OperationState.class);
        return inflater.inflate(R.layout.transferoperation_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Watchers are attached here rather than in onViewCreated, and each one receives this
        // fragment. A field that is still null is skipped.
        if (operationEdit != null) operationEdit.addTextChangedListener(new OperationTextWatcher(this));
        if (priceEdit != null) priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        if (remarksEdit != null) remarksEdit.addTextChangedListener(new RemarksTextWatcher(this));
    }

    @Override
    public void onAction() {
        // The action only closes the soft keyboard; it changes no state.
        NotificationHelper.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // change status- und menu-bar color
        ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background2));

        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        toolbar.setButtonColor(getResources().getColor(R.color.icons));
        // The fragment itself is the button's click listener, and onClick below picks it out by
        // the toolbarButton id.
        toolbar.setButton(getResources().getString(R.string.transferuserdata_button_save), this);
        setToolbarTitle(getResources().getString(R.string.transferoperation_title_service));

        // When saved state is present, the id and operation are left as the activity-scoped state
        // holds them, so edits made before recreation are kept.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                // Only read when arguments exist. A missing key gives defaultOperationId (0).
                transferViewModel.operationId = getArguments().getInt("operation_params", defaultOperationId);
            }
            // Clears the operation, so data left in the shared state from an earlier use is not
            // carried over.
            loadOperation(null);
        }

        operationEdit = view.findViewById(R.id.editText_operation);
        proposalsText = view.findViewById(R.id.textView_serviceproposals);
        priceEdit = view.findViewById(R.id.editText_price);
        mandatoryContainer = view.findViewById(R.id.container_mandatory);
        recommendedContainer = view.findViewById(R.id.container_recommended);
        urgentContainer = view.findViewById(R.id.container_urgent);
        miscellaneousContainer = view.findViewById(R.id.container_miscellaneous);

        mandatoryIndicator = view.findViewById(R.id.indicator_mandatory);
        recommendedIndicator = view.findViewById(R.id.indicator_recommended);
        urgentIndicator = view.findViewById(R.id.indicator_urgent);
        miscellaneousIndicator = view.findViewById(R.id.indicator_miscellaneous);

        remarksEdit = view.findViewById(R.id.editText_remarks);

        proposalFragment = new TransferProposalFragment();
        // Lets the proposal fragment report a chosen proposal back through this fragment's
        // ProposalSelectedListener methods.
        proposalFragment.listener = this;

        // set on-click listener for buttons and elements
        proposalsText.setOnClickListener(new ProposalsClickListener(this));

        mandatoryContainer.setOnClickListener(new MandatoryClickListener(this));
        recommendedContainer.setOnClickListener(new RecommendedClickListener(this));
        urgentContainer.setOnClickListener(new UrgentClickListener(this));
        miscellaneousContainer.setOnClickListener(new MiscellaneousClickListener(this));

        // get refreshed operations
        if (operationViewModel.serviceExtensionOrders == null) {
            operationViewModel.serviceExtensionOrders = new MutableLiveData<>();
            operationViewModel.serviceExtensionOrders.setValue(new ArrayList<>());
        }
        // The observer is bound to the view lifecycle, so the dispatcher stops receiving updates
        // once the view is destroyed. An existing value is delivered to it when the view becomes
        // started.
        operationViewModel.serviceExtensionOrders.observe(getViewLifecycleOwner(), new CallbackDispatcher(this));
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar save button is handled; other ids are ignored.
        int id = view.getId();
        if (id == R.id.toolbarButton) {
            NotificationHelper.hideKeyboard(getActivity());
            showLoading();

            // send the edited operation to the backend
            MainViewModel viewModel = operationViewModel;
            Operation operation = transferViewModel.operation;
            VideochatApi api = NH_Application.apiService;
            ServiceOrdersCallback callback = new ServiceOrdersCallback(viewModel);
            JsonObject params = api.buildCommonParams();
            // The operation is converted with the API's Gson instance, and a null result is sent
            // as JSON null rather than left out.
            JsonElement operationJson = new JsonParser(api.gson).toJsonTree(operation);
            params.add("operation", operationJson == null ? JsonNull.INSTANCE : operationJson);
            // The reply goes to ServiceOrdersCallback on MainViewModel rather than to this
            // fragment, so its handling does not depend on this screen staying open.
            api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/updateOperation", params,
                    new SingleOrderOperationCallback(api, callback));

            // close view
            super.navigateBack();
        }
    }

    /**
     * Unlike the appointment screen, leaving this screen resets no shared state.
     */
    @Override
    public void navigateBack() {
        super.navigateBack();
    }
}

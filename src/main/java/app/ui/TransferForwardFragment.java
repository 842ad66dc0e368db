/*
 * Lets the user choose contacts to share an order with. onViewCreated sets up a one-column list
 * backed by the items field, shows the loader and requests the user list. The reply passes through
 * ContactsCallback and CompaniesListCallback into the activity-scoped CompaniesState, whose
 * companies LiveData is observed by a CallbackDispatcher. Taps flip item selection, and the save
 * button is handled by SaveUsersClickListener.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.NH_Application;

import api.ContactsCallback;
import api.VideochatApi;
import app.adapters.ContactShareAdapter;
import app.adapters.OptionItem;
import app.ui.handlers.CallbackDispatcher;
import app.viewmodel.CompaniesListCallback;
import app.viewmodel.CompaniesState;
import app.viewmodel.MainViewModel;
import io.quateren.quaterenVideoChat.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.ui2.ItemClickSupport;

public class TransferForwardFragment extends BaseToolbarFragment {

    public RecyclerView recyclerView;
    public MainViewModel appointmentViewModel;
    public CompaniesState transferViewModel;
    public ContactShareAdapter adapter;
    /**
     * Shared by reference with the adapter, so changes must be made on this list and followed by a
     * notify call.
     */
    public List<OptionItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appointmentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        transferViewModel = new ViewModelProvider(requireActivity()).get(CompaniesState.class);
        return inflater.inflate(R.layout.transfer_forward_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setTitleColor(getResources().getColor(R.color.text));

        setToolbarTitle(getResources().getString(R.string.transfershareorder_title));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // A span count of 1 gives a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new ContactShareAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        // refreshView is the counterpart that hides this loader.
        showLoading();
        // Request the user list
        VideochatApi api = NH_Application.apiService;
        CompaniesListCallback companiesCallback = new CompaniesListCallback(transferViewModel);
        JsonObject params = api.buildCommonParams();
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/users", params, new ContactsCallback(api, companiesCallback));

        // The LiveData is created only once. Since the state is activity-scoped, a later visit
        // reuses it, and LiveData hands its last value to the new observer right away.
        if (transferViewModel.companies == null) {
            transferViewModel.companies = new MutableLiveData<>();
        }
        // The observer is bound to the view lifecycle, so it stops receiving updates once this
        // view is destroyed.
        transferViewModel.companies.observe(getViewLifecycleOwner(), new CallbackDispatcher(this));

        // Adapter callbacks and row taps both route back to this fragment, through separate
        // listeners.
        adapter.listener = new app.ui.UserSelectionListener(this);

        ItemClickSupport.get(recyclerView).onItemClickListener = new app.ui.SelectItemListener(this);

        ConstraintLayout button = (ConstraintLayout) view.findViewById(R.id.container_button);
        button.setOnClickListener(new app.ui.SaveUsersClickListener(this));

    }

    /**
     * Flips one item's flag and redraws the whole list. For example, an item at position 3 that is
     * false becomes true, and a second tap sets it back. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public static void toggleItemSelected(TransferForwardFragment fragment, int position) {
        fragment.items.get(position).isSelected = !fragment.items.get(position).isSelected;
        fragment.adapter.notifyDataSetChanged();
    }

    public void refreshView() {
        hideLoading();
    }

    /**
     * Closes the screen through the base class's back navigation.
     */
    public void dismissView() {
        super.navigateBack();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void navigateBack() {
        super.navigateBack();
    }

}

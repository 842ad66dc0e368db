package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import m8.h_2;

import java.util.ArrayList;
import java.util.List;

import app.ui2.ItemClickSupport;

public class TransferForwardFragment extends BaseToolbarFragment {

    public RecyclerView recyclerView;
    public MainViewModel appointmentViewModel;
    public CompaniesState transferViewModel;
    public ContactShareAdapter adapter;
    /**
     * Shared with the adapter by reference; toggling an entry changes what the adapter draws.
     */
    public List<OptionItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appointmentViewModel = new y0.p_2(l0()).a(MainViewModel.class);
        transferViewModel = new y0.p_2(l0()).a(CompaniesState.class);
        return inflater.inflate(R.layout.transfer_forward_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setBackgroundColor(E().getColor(R.color.background2));
        toolbar.setIconColor(E().getColor(R.color.icons));
        toolbar.setTitleColor(E().getColor(R.color.text));

        setToolbarTitle(E().getString(R.string.transfershareorder_title));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        GridLayoutManager mLayoutManager = new GridLayoutManager(r(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new ContactShareAdapter(r(), items);
        recyclerView.setAdapter(adapter);

        // The loader stays visible until the companies observer handles the users response.
        showLoading();
        // Request the user list
        VideochatApi api = NH_Application.videochatApi;
        CompaniesListCallback companiesCallback = new CompaniesListCallback(transferViewModel);
        h_2 params = api.createParams();
        // The response reaches transferViewModel through CompaniesListCallback, and the observer
        // below picks it up.
        api.httpClient.a(api.baseUrl, "/api/3.0/videochatorders/users", params, new ContactsCallback(api, companiesCallback));

        // Creates the live holder lazily so the observer has something to attach to even before
        // the response arrives.
        if (transferViewModel.companies == null) {
            transferViewModel.companies = new y0.k_2<>();
        }
        transferViewModel.companies.e(J(), new CallbackDispatcher(this));

        adapter.selectionListener = new app.ui.StatusSelectionListener(this);

        ItemClickSupport.attach(recyclerView).itemClickListener = new app.ui.SelectItemListener(this);

        ConstraintLayout button = (ConstraintLayout) view.findViewById(R.id.container_button);
        button.setOnClickListener(new app.ui.SaveUsersClickListener(this));

    }

    /**
     * Flips the selection flag at position and notifies the adapter; position must be a valid
     * index into items.
     */
    public static void toggleItemSelected(TransferForwardFragment fragment, int position) {
        fragment.items.get(position).isSelected = !fragment.items.get(position).isSelected;
        fragment.adapter.a_5.b();
    }

    /**
     * Leaves the screen by calling the base navigation directly.
     */
    public void dismissView() {
        super.navigateBack();
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }

}

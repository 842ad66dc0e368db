/*
 * Shows accepted appointments in a one-column list. onCreateView fetches two activity-scoped view
 * models, and onViewCreated styles the toolbar and takes a start count from the arguments. It then
 * wires one shared item list into three places: the adapter, the LiveData observer that fills it
 * and the click listener that reads it by position.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppointmentAdapter;
import app.adapters.AppointmentItem;
import app.listeners.AppointmentItemClickListener;
import app.observers.AcceptedAppointmentsObserver;
import app.ui2.ItemClickSupport;
import app.viewmodel.CountState;
import app.viewmodel.MainViewModel;
import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;

public class AppointmentsOverviewFragment extends BaseToolbarFragment {
    /**
     * Fallback when the arguments lack "appointment_params".
     */
    public static final int DEFAULT_PARAMS = 0;
    public RecyclerView recyclerView;
    public MainViewModel appointmentViewModel;
    public CountState overviewViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are scoped to the owner passed to ViewModelProvider, so other fragments using the
        // same owner share this state.
        appointmentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        overviewViewModel = new ViewModelProvider(requireActivity()).get(CountState.class);
        return inflater.inflate(R.layout.appointments_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));

        setToolbarTitle(getResources().getString(R.string.appointment_overview_title));
        // Arguments are applied only on a fresh start, because after recreation the count already
        // lives in the activity-scoped CountState. For example, arguments holding
        // appointment_params = 3 set count to 3, a missing key sets it to 0, and a null bundle
        // leaves count unchanged.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                overviewViewModel.count = args.getInt("appointment_params", DEFAULT_PARAMS);
            }
            // Clearing the arguments stops a later fresh view creation of this same fragment from
            // overwriting count again.
            setArguments(null);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The same list instance goes to the adapter, the observer and the click listener, so it
        // must be changed in place rather than replaced.
        ArrayList<AppointmentItem> items = new ArrayList<>();
        AppointmentAdapter adapter = new AppointmentAdapter(getContext(), items);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Observation is bound to the view lifecycle owner, so updates stop once the view
        // is destroyed.
        appointmentViewModel.getAcceptedAppointments().observe(getViewLifecycleOwner(), new AcceptedAppointmentsObserver(this, items, adapter));

        ItemClickSupport.get(recyclerView).onItemClickListener = new AppointmentItemClickListener(this, items);

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void navigateBack() {
        super.navigateBack();
    }

}

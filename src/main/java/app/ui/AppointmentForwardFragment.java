/*
 * Lets the user pick one contact or channel and hands the appointment stored in MainViewModel over
 * to it. onViewCreated builds a one-column list backed by items, requests users and channels from
 * the server, and observes the activity-scoped VideochatappState LiveData for the answer. Row
 * clicks go through ContactItemClickListener and toggleSelection, and the button container goes
 * through ContainerClickListener, which calls changeOwner. A successful change leaves the screen
 * via refresh, while a failure only hides the loading indicator. Both outcomes skip the UI once
 * the fragment is no longer added.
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

import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.ApiCallback;
import api.FailureLogger;
import api.VideochatApi;
import api.VideochatAppCallback;
import app.adapters.ShareContactAdapter;
import app.adapters.ShareContactEntry;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ItemClickSupport;
import app.viewmodel.MainViewModel;
import app.viewmodel.VideochatappCallback;
import app.viewmodel.VideochatappState;
import io.quateren.quaterenVideoChat.R;
import util.StringUtils;

public class AppointmentForwardFragment
        extends BaseToolbarFragment {

    public MainViewModel viewModel;

    public VideochatappState channelViewModel;

    public RecyclerView recyclerView;

    public ShareContactAdapter adapter;

    /**
     * Rows shown by the list. The same list instance is passed to ShareContactAdapter, and
     * selection state lives on each entry's isSelected flag.
     */
    public List<ShareContactEntry> items = new ArrayList<>();

    public AppointmentForwardFragment() {
        super();
    }

    /**
     * Clicking a non-header row first clears every selection and then flips the clicked row, so
     * that row always ends selected; a row that was already selected stays selected. Clicking a
     * header flips only that header and leaves all other selections as they are.
     */
    public static void toggleSelection(
            final AppointmentForwardFragment self,
            int itemIndex) {
        if (!self.items.get(itemIndex).isHeader) {
            for (app.adapters.ShareContactEntry v : self.items) {
                v.isSelected = false;
            }
        }
        self.items.get(itemIndex)
                .isSelected = !self.items.get(
                itemIndex).isSelected;
        // The whole list is redrawn because clearing selections may have changed many rows.
        self.adapter.notifyDataSetChanged();
    }

    /**
     * Called after a successful owner change; it leaves the screen through the base class
     * navigation.
     */
    public void refresh() {
        super.navigateBack();
    }

    /**
     * Shows loading, then posts the appointment uid plus at most one target to
     * changeappointmentowner. A non-empty userId wins over channelName. If both are empty, only
     * the appointment uid and the common params are sent.
     */
    public final void changeOwner(
            final Appointment appointment,
            final String userId,
            final String channelName) {
        this.showLoading();
        VideochatApi api = NH_Application.apiService;
        String appointmentUid = appointment.getUid().toString();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFailure(ApiCallback.ErrorType error) {
                FailureLogger.logFailure(
                        "failure: ",
                        error,
                        ">");
                // isAdded() is checked because the response can arrive after the fragment has been
                // detached, and touching the UI then would be unsafe.
                if (!AppointmentForwardFragment.this.isAdded()) {
                    return;
                }
                AppointmentForwardFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(Object successResponse, Boolean mustReload) {
                Objects.toString((Videochatapp) successResponse);
                // Only a success closes the screen, and refresh runs before hideLoading while the
                // fragment is still added.
                if (AppointmentForwardFragment.this.isAdded()) {
                    AppointmentForwardFragment.this.refresh();
                    AppointmentForwardFragment.this.hideLoading();
                }
            }
        };
        JsonObject params = api.buildCommonParams();
        params.addProperty("appointmentUid", appointmentUid);
        // userUid and channelUid never go together: with userId "42" and channelName "c1", only
        // userUid=42 is sent.
        if (!StringUtils.isEmpty(userId)) {
            params.addProperty("userUid", userId);
        } else if (!StringUtils.isEmpty(channelName)) {
            params.addProperty("channelUid", channelName);
        }
        // The ApiCallback above is wrapped in VideochatAppCallback, and the wrapper is what the
        // request service receives.
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/changeappointmentowner", params,
                new VideochatAppCallback(api, callback));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Both view models are scoped to the host activity, so they are shared with
        // other screens.
        viewModel = new ViewModelProvider(requireActivity()).get(
                MainViewModel.class);

        channelViewModel = new ViewModelProvider(requireActivity()).get(
                VideochatappState.class);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.appointment_forward_view,
                container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setBackgroundColor(
                getResources().getColor(
                        R.color.background2));
        toolbar.setNavigationIconColor(
                getResources().getColor(
                        R.color.icons));
        toolbar.setTitleColor(
                getResources().getColor(
                        R.color.text));

        setToolbarTitle(
                getResources().getString(
                        R.string.forwardAppointment));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A span count of 1, vertical and not reversed, lays the rows out as a single column.
        GridLayoutManager manager =
                new GridLayoutManager(
                        getContext(),
                        1,
                        GridLayoutManager.VERTICAL,
                        false);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.setLayoutManager(manager);
        // The adapter gets the fragment's items list, which is the list toggleSelection mutates
        // before calling notifyDataSetChanged.
        adapter =
                new ShareContactAdapter(
                        this.getContext(),
                        items);
        recyclerView.setAdapter(adapter);

        VideochatappState channelViewModel2 = channelViewModel;
        // The users-and-channels request is sent every time the view is created. Its answer is
        // handed to VideochatappCallback, which holds the activity-scoped VideochatappState.
        VideochatApi api = NH_Application.apiService;
        VideochatappCallback videochatappCallback = new VideochatappCallback(channelViewModel2);
        JsonObject params = api.buildCommonParams();
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/usersandchannels", params,
                new VideochatAppCallback(api, videochatappCallback));
        channelViewModel2 = this.channelViewModel;
        // The LiveData is created here if no earlier screen set it, so the observe call below
        // never runs on a null field.
        if (channelViewModel2.videochatapp == null) {
            channelViewModel2.videochatapp =
                    new MutableLiveData<>();
        }

        // The observer is bound to the view lifecycle owner so it stops when the view is
        // destroyed.
        channelViewModel2.videochatapp.observe(getViewLifecycleOwner(), new CallbackDispatcher(this));

        // The adapter listener and the row click listener both hold this fragment, so they act on
        // the same items list.
        adapter.listener =
                new ContactSelectionListener(this);
        ItemClickSupport.get(recyclerView).onItemClickListener =
                new ContactItemClickListener(this);

        ((ConstraintLayout) view.findViewById(R.id.container_button))
                .setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }
}

package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.ApiCallback;
import api.ChangeOwnerHandler;
import api.FailureLogger;
import api.UsersAndChannelsHandler;
import api.VideochatApi;
import app.adapters.ShareContactAdapter;
import app.adapters.ShareContactEntry;
import app.ui2.ItemClickSupport;
import app.viewmodel.MainViewModel;
import app.viewmodel.VideochatappCallback;
import app.viewmodel.VideochatappState;
import io.quateren.quaterenVideoChat.R;
import observers.CallbackDispatcherListener;
import util.StringUtils;

/**
 * Screen that forwards an appointment to another user or channel. It loads users and channels and
 * allows a single selection.
 */
public class AppointmentForwardFragment
        extends BaseToolbarFragment {

    public MainViewModel viewModel;

    public VideochatappState channelViewModel;

    public RecyclerView recyclerView;

    public ShareContactAdapter adapter;

    public List<ShareContactEntry> items = new ArrayList<>();

    public AppointmentForwardFragment() {
        super();
    }

    /**
     * Selecting a non-header entry first clears every other selection, so only one entry stays
     * selected. A header is toggled on its own without changing the others.
     */
    public static void toggleSelection(
            final AppointmentForwardFragment self,
            int itemIndex) {
        if (!self.items.get(itemIndex).isHeader) {
            for (app.adapters.ShareContactEntry v : self.items) {
                v.isSelected = false;
            }
        }
        // The toggle runs after the clear, so tapping the entry that was already selected leaves
        // nothing selected.
        self.items.get(itemIndex)
                .isSelected = !self.items.get(
                itemIndex).isSelected;
        // Tells the adapter the whole data set has changed, so every row is rebound.
        self.adapter.a_5.b();
    }

    public void refresh() {
        super.navigateBack();
    }

    /**
     * Posts an owner change for the appointment. A non-empty userId takes priority over
     * channelName, and when both are empty only appointmentUid is sent.
     */
    public final void changeOwner(
            final Appointment appointment,
            final String userId,
            final String channelName) {
        this.showLoading();
        VideochatApi api = NH_Application.api;
        String appointmentUid = appointment.getUid().toString();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFailure(ApiCallback.Failure error) {
                FailureLogger.format(
                        "failure: ",
                        error,
                        ">");
                // K() is checked because the response can arrive after the fragment has been
                // detached, and touching the UI then would be unsafe.
                if (!AppointmentForwardFragment.this.K()) {
                    return;
                }
                AppointmentForwardFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(Object successResponse, Boolean mustReload) {
                Objects.toString((Videochatapp) successResponse);
                // On success the screen navigates back, because the forward has been completed.
                if (AppointmentForwardFragment.this.K()) {
                    AppointmentForwardFragment.this.refresh();
                    AppointmentForwardFragment.this.hideLoading();
                }
            }
        };
        m8.h_2 params = api.createParams();
        params.g("appointmentUid", appointmentUid);
        if (!StringUtils.isEmpty(userId)) {
            params.g("userUid", userId);
        } else if (!StringUtils.isEmpty(channelName)) {
            params.g("channelUid", channelName);
        }
        api.client.post(api.baseUrl, "/api/3.0/videochatapp/changeappointmentowner", params,
                new ChangeOwnerHandler(api, callback));
    }

    @Override
    public View S(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Both view models are scoped to the host activity through l0(), so they are shared with
        // other screens.
        viewModel = new y0.p_2(l0()).a(
                MainViewModel.class);

        channelViewModel = new y0.p_2(l0()).a(
                VideochatappState.class);

        View rootView = inflater.inflate(
                R.layout.appointment_forward_view,
                container, false);

        return rootView;
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        super.e0(view, savedInstanceState);

        toolbar.setBackgroundColor(
                E().getColor(
                        R.color.background2));
        toolbar.setIconColor(
                E().getColor(
                        R.color.icons));
        toolbar.setTitleColor(
                E().getColor(
                        R.color.text));

        setToolbarTitle(
                E().getString(
                        R.string.forwardAppointment));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        GridLayoutManager manager =
                new GridLayoutManager(
                        r(),
                        1,
                        GridLayoutManager.VERTICAL,
                        false);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.setLayoutManager(manager);
        adapter =
                new ShareContactAdapter(
                        this.r(),
                        items);
        recyclerView.setAdapter(adapter);

        VideochatappState channelViewModel2 = channelViewModel;
        VideochatApi api = NH_Application.api;
        VideochatappCallback videochatappCallback = new VideochatappCallback(channelViewModel2);
        m8.h_2 params = api.createParams();
        // The request is posted first and the observer is attached afterwards, but LiveData passes
        // on the latest value, so a result that arrives early is not lost.
        api.client.post(api.baseUrl, "/api/3.0/videochatapp/usersandchannels", params,
                new UsersAndChannelsHandler(api, videochatappCallback));
        channelViewModel2 = this.channelViewModel;
        // The LiveData is created lazily when needed, so observing it later cannot throw on null.
        if (channelViewModel2.usersAndChannels == null) {
            channelViewModel2.usersAndChannels =
                    new y0.k_2<>();
        }

        // The observer is bound to J() so it follows the view lifecycle and stops when the view is
        // destroyed.
        channelViewModel2.usersAndChannels.e(J(), new CallbackDispatcherListener(this));

        adapter.selectionListener =
                new OrderSelectionListener(this);
        ItemClickSupport.get(recyclerView).onItemClickListener =
                new OrderItemClickListener(this);

        ((ConstraintLayout) view.findViewById(R.id.container_button))
                .setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }
}

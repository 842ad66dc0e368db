/*
 * Shows the order list with four filter tabs. onViewCreated wires the views, binds the adapter to
 * filteredOrders, starts loading orders and observes the activity-scoped MainViewModel.
 * applyFilter reads the filter from the shared ListFilterState, updates the tab indicators and
 * title, pushes the delete-mode flag onto the orders, and rebuilds filteredOrders from orders.
 * Because ListFilterState lives with the activity, the chosen filter outlasts this fragment until
 * onAction or navigateBack resets it to ALL.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaTransferAdapter;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ColorUtils;
import app.ui2.ItemClickSupport;
import app.viewmodel.ListFilterState;
import app.viewmodel.MainViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.enums.OrderStatus;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.MessageFilter;

import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseToolbarFragment} subclass.
 */
public class MediaTransferListFragment extends BaseToolbarFragment implements OnActionListener {

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    public RecyclerView recyclerView;
    public MediaTransferAdapter adapter;
    public TextView titleView;
    public View allIndicator;
    public View draftIndicator;
    public View sentIndicator;
    public View readIndicator;
    public MainViewModel viewModel;
    public List<Videochatorder> orders = new ArrayList<>();
    /**
     * The adapter keeps this list object, so applyFilter clears and refills it rather than
     * assigning a new list.
     */
    public List<Videochatorder> filteredOrders = new ArrayList<>();
    /**
     * Copied onto every order by updateDeleteMode and flipped by DeleteModeClickListener.
     */
    public boolean deleteMode = false;
    public ListFilterState filterViewModel;

    public final void applyFilter() {
        // The default branch covers ALL and any other value, showing the all indicator and title.
        switch (filterViewModel.filter) {
            case SENT:
            {
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.VISIBLE);
                readIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.mediatransfer_list_title_sent);
                break;
            }
            case READ:
            {
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.VISIBLE);
                titleView.setText(R.string.mediatransfer_list_title_read);
                break;
            }
            case DRAFT:
            {
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.VISIBLE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.mediatransfer_list_title_draft);
                break;
            }
            default:
            {
                allIndicator.setVisibility(View.VISIBLE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.mediatransfer_list_title_all);
            }
        }
        // The flag is pushed first, so the orders carry the current mode before the visible subset
        // is rebuilt.
        updateDeleteMode();
        MessageFilter filter = filterViewModel.filter;
        List<Videochatorder> filteredList = new ArrayList<>();
        for (Videochatorder videochatorder :
                orders) {
            // Tabs map to statuses: DRAFT keeps PENDING, READ keeps READ, SENT keeps SEND, and ALL
            // keeps everything. With three orders in PENDING, SEND and SEND, the SENT tab shows
            // two.
            if (filter == MessageFilter.ALL) {
                filteredList.add(videochatorder);
            } else if (filter == MessageFilter.DRAFT && videochatorder.getInternalOrderStatus() == OrderStatus.PENDING) {
                filteredList.add(videochatorder);
            } else if (filter == MessageFilter.READ && videochatorder.getInternalOrderStatus() == OrderStatus.READ) {
                filteredList.add(videochatorder);
            } else if (filter == MessageFilter.SENT && videochatorder.getInternalOrderStatus() == OrderStatus.SEND) {
                filteredList.add(videochatorder);
            }
        }
        filteredOrders.clear();
        filteredOrders.addAll(filteredList);
        adapter.notifyDataSetChanged();
    }

    /**
     * All orders get the flag, not just the filtered ones, so switching tabs keeps the mode
     * consistent.
     */
    public final void updateDeleteMode() {
        for (Videochatorder videochatorder :
                orders) {
            videochatorder.setDeleteMode(deleteMode);
        }
        adapter.notifyDataSetChanged();
    }

    public MediaTransferListFragment() {
    }

    public void refreshList() {
        // Only clears the loading state started in onViewCreated; the list contents are not
        // touched.
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // View models come from the activity's scope, so other fragments using it see the same
        // filter and orders.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(ListFilterState.class);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mediatransfer_fragment, container, false);
    }

    @Override
    public void onAction() {
        // Only the filter value is reset; the indicators and the list change on the next
        // applyFilter call.
        filterViewModel.filter = MessageFilter.ALL;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The system bars and the toolbar take the same background2 color.
        ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        setToolbarTitle(getResources().getString(R.string.mediatransfer_title));

        ConstraintLayout containerAll = view.findViewById(R.id.container_all);
        ConstraintLayout containerDraft = view.findViewById(R.id.container_draft);
        ConstraintLayout containerSent = view.findViewById(R.id.container_sent);
        ConstraintLayout containerRead = view.findViewById(R.id.container_read);
        allIndicator = view.findViewById(R.id.indicator_all);
        draftIndicator = view.findViewById(R.id.indicator_draft);
        sentIndicator = view.findViewById(R.id.indicator_sent);
        readIndicator = view.findViewById(R.id.indicator_read);
        titleView = view.findViewById(R.id.textView_title);

        ((ImageView) view.findViewById(R.id.btn_delete)).setOnClickListener(new DeleteModeClickListener(this));
        ((ConstraintLayout) view.findViewById(R.id.button1)).setOnClickListener(
                new MediaTransferClickListener(this));

        // Each tab container gets its own listener class holding this fragment.
        containerAll.setOnClickListener(new ShowAllClickListener(this));
        containerDraft.setOnClickListener(new ShowDraftClickListener(this));
        containerSent.setOnClickListener(new SentStatusClickListener(this));
        containerRead.setOnClickListener(new ReadStatusClickListener(this));

        recyclerView = view.findViewById(R.id.recyclerView);
        // One span in vertical orientation makes the grid a single-column list.
        GridLayoutManager layout = new GridLayoutManager(getContext(), 1,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.setLayoutManager(layout);
        // The adapter is given filteredOrders, which stays empty until applyFilter fills it.
        adapter = new MediaTransferAdapter(getContext(), filteredOrders);
        recyclerView.setAdapter(adapter);
        // Loading is shown before orders are requested; refreshList is what hides it again.
        showLoading();
        viewModel.loadOrders();
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so recreating the view does not stack observers.
        viewModel.getMediaTransferOrders().observe(getViewLifecycleOwner(),
                new CallbackDispatcher(this));

        // Row taps go to MediaOrderItemClickListener through the ItemClickSupport attached to this
        // RecyclerView.
        ItemClickSupport.get(recyclerView).onItemClickListener =
                new MediaOrderItemClickListener(this);
    }

    @Override
    public void navigateBack() {
        // Resetting before leaving keeps the shared filter from carrying over to the next visit.
        filterViewModel.filter = MessageFilter.ALL;
        super.navigateBack();
    }
}

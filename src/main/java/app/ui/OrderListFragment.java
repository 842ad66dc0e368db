/*
 * Shows the service-extension orders in a one-column list, with five status tabs (all, draft,
 * sent, read, approved) and a delete-mode toggle. The order data and the chosen filter live in
 * view models scoped to the activity, so the activity's other fragments share them and they
 * outlive this view. onCreateView must run first because it fetches those models. onViewCreated
 * then binds each control to a listener, builds the adapter over visibleOrders, starts a load and
 * observes serviceExtensionOrders. applyFilter rebuilds visibleOrders from allOrders, and
 * refreshDeleteMode copies the toggle onto each order.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaTransferAdapter;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ColorUtils;
import app.ui2.ItemClickSupport;
import app.viewmodel.MainViewModel;
import app.viewmodel.StatusFilterState;

import com.quateren.quateren_videochat.backend_sdk.models.enums.OrderStatus;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.StatusFilter;

import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseToolbarFragment implements OnActionListener {
    public static final int defaultFilterIndex = 0;
    /**
     * Holds the current StatusFilter. navigateBack and onAction reset it to ALL, and the tab
     * listeners write into it before calling applyFilter.
     */
    public StatusFilterState filterViewModel;
    /**
     * Source of the orders. loadOrders is called when the view is created and again after
     * OrderDeleteCallback reports a successful delete.
     */
    public MainViewModel orderViewModel;
    public RecyclerView orderList;
    public View allIndicator;
    public View draftIndicator;
    public View sentIndicator;
    public View readIndicator;
    public View approvedIndicator;
    public MediaTransferAdapter orderAdapter;
    public TextView titleView;
    /**
     * The unfiltered orders. applyFilter selects from this list, and refreshDeleteMode sets the
     * delete flag on each entry.
     */
    public List<Videochatorder> allOrders = new ArrayList<>();
    /**
     * The single list object handed to orderAdapter at creation. applyFilter clears and refills it
     * in place, then notifies the adapter.
     */
    public List<Videochatorder> visibleOrders = new ArrayList<>();
    /**
     * False until the first toggle. refreshDeleteMode copies this value onto each order in
     * allOrders.
     */
    public boolean deleteMode = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Using the activity as the owner gives every fragment of that activity the same model
        // instances, so their state survives this view being destroyed.
        orderViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(StatusFilterState.class);
        return inflater.inflate(R.layout.serviceextension_fragment, container, false);
    }
    /**
     * Only the field changes here. Indicators and rows keep their current look until applyFilter
     * next runs.
     */
    @Override
    public void onAction() {
        filterViewModel.filter = StatusFilter.ALL;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        setToolbarTitle( getResources().getString(R.string.serviceextension_title));

        ConstraintLayout mAllButton = view.findViewById(R.id.container_all);
        ConstraintLayout mDraftButton = view.findViewById(R.id.container_draft);
        ConstraintLayout mSentConstraintLayout = view.findViewById(R.id.container_sent);
        ConstraintLayout mReadConstraintLayout = view.findViewById(R.id.container_read);
        ConstraintLayout mAproveConstraintLayout = view.findViewById(R.id.container_approved);

        allIndicator = view.findViewById(R.id.indicator_all);
        draftIndicator = view.findViewById(R.id.indicator_draft);
        sentIndicator = view.findViewById(R.id.indicator_sent);
        readIndicator = view.findViewById(R.id.indicator_read);
        approvedIndicator = view.findViewById(R.id.indicator_approved);
        titleView = view.findViewById(R.id.textView_title);

        ImageView mDeleteButton = view.findViewById(R.id.btn_delete);
        ConstraintLayout mFirstServiceOrder = view.findViewById(R.id.button1);

        // AllFilterClickListener, for example, writes ALL into filterViewModel and then calls
        // applyFilter, so the tab listeners act through this fragment's public state.
        mDeleteButton.setOnClickListener(new OrderListDeleteModeClickListener(this));
        mFirstServiceOrder.setOnClickListener(new ServiceExtensionClickListener(this));
        mAllButton.setOnClickListener(new AllFilterClickListener(this));
        mDraftButton.setOnClickListener(new DraftClickListener(this));
        mSentConstraintLayout.setOnClickListener(new SentClickListener(this));
        mReadConstraintLayout.setOnClickListener(new ReadClickListener(this));
        mAproveConstraintLayout.setOnClickListener(new ApproveClickListener(this));
        //**********RECYCLE VIEW *********************************//
        orderList = view.findViewById(R.id.recyclerView);

        // One column in a vertical grid lays the orders out like a plain vertical list, one order
        // per row.
        int column =1;
        int orientation = GridLayoutManager.VERTICAL;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),column,orientation,false);
        orderList.setVerticalScrollBarEnabled(false);
        orderList.setLayoutManager(layoutManager);
        orderAdapter = new MediaTransferAdapter(getContext(), visibleOrders);
        orderList.setAdapter(orderAdapter);

        // Loading is shown before the request is made, and refreshList is what hides it again.
        showLoading();
        orderViewModel.loadOrders();
        MainViewModel viewModel = this.orderViewModel;
        // The order list is created with an empty value on first use
        if (viewModel.serviceExtensionOrders == null) {
            (viewModel.serviceExtensionOrders = new MutableLiveData<>()).setValue(new ArrayList<>());
        }
        // With the view lifecycle owner, the observer is removed when the view is destroyed, so a
        // later onViewCreated does not stack duplicate observers. The null check above ensures
        // observe never sees a null LiveData, and the current value is delivered once the view
        // becomes active.
        viewModel.serviceExtensionOrders.observe(getViewLifecycleOwner(), new CallbackDispatcher(this));
        ItemClickSupport.get(orderList).onItemClickListener = new OrderListItemClickListener(this);
    }
    /**
     * Only ends the loading state. allOrders, visibleOrders and the adapter are left as they are.
     */
    public void refreshList() {
        hideLoading();
    }
    /**
     * Walks allOrders rather than visibleOrders, so orders hidden by the filter also carry the
     * current flag when a later filter reveals them. The whole adapter is then redrawn.
     */
    public final void refreshDeleteMode() {
        for (Videochatorder order : allOrders) {
            order.setDeleteMode(deleteMode);
        }
        orderAdapter.notifyDataSetChanged();
    }
    /**
     * Updates the header first, making exactly one indicator VISIBLE and setting the matching
     * title, and then rebuilds the rows. DRAFT matches OrderStatus.PENDING and SENT matches
     * OrderStatus.SEND. Example: for orders [PENDING, READ, PENDING] with DRAFT chosen,
     * visibleOrders becomes the two PENDING orders, in their original order.
     */
    public final void applyFilter() {
        StatusFilter orderFilter = filterViewModel.filter;
        // The filter must not be null, because switching on a null enum throws
        // NullPointerException. ALL and any value without its own case fall through to the ALL
        // header.
        switch (orderFilter){
            case DRAFT:
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.VISIBLE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.GONE);
                approvedIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.serviceextension_list_title_draft);
                break;
            case SENT:
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.VISIBLE);
                readIndicator.setVisibility(View.GONE);
                approvedIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.serviceextension_list_title_sent);
                break;
            case READ:
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.VISIBLE);
                approvedIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.serviceextension_list_title_read);
                break;
            case APPROVED:
                allIndicator.setVisibility(View.GONE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.GONE);
                approvedIndicator.setVisibility(View.VISIBLE);
                titleView.setText(R.string.serviceextension_list_title_approved);
                break;
            case ALL:
            default:
                allIndicator.setVisibility(View.VISIBLE);
                draftIndicator.setVisibility(View.GONE);
                sentIndicator.setVisibility(View.GONE);
                readIndicator.setVisibility(View.GONE);
                approvedIndicator.setVisibility(View.GONE);
                titleView.setText(R.string.serviceextension_list_title_all);
                break;
        }
        // Every order is flagged before filtering, so newly shown rows already carry the current
        // delete mode.
        refreshDeleteMode();
        // Szűrés a megfelelő nézet megjelenítéséhez
        StatusFilter filter = filterViewModel.filter;
        List<Videochatorder> filteredOrders = new ArrayList<>();

        for (Videochatorder order : allOrders) {
            // ALL keeps every order, including orders whose status no tab matches.
            if (filter == StatusFilter.ALL) {
                filteredOrders.add(order);
            }
            else if (filter == StatusFilter.DRAFT && order.getInternalOrderStatus() == OrderStatus.PENDING) {
                filteredOrders.add(order);
            }
            else if (filter == StatusFilter.READ && order.getInternalOrderStatus() == OrderStatus.READ) {
                filteredOrders.add(order);
            }
            else if (filter == StatusFilter.SENT && order.getInternalOrderStatus() == OrderStatus.SEND) {
                filteredOrders.add(order);
            }
            else if (filter == StatusFilter.APPROVED && order.getInternalOrderStatus() == OrderStatus.APPROVED) {
                filteredOrders.add(order);
            }
        }

        // Clearing and adding keeps the same list object the adapter was built with, instead of
        // swapping in a new one.
        visibleOrders.clear();
        visibleOrders.addAll(filteredOrders);
        orderAdapter.notifyDataSetChanged();
    }
    /**
     * Because the filter model is scoped to the activity, resetting it before leaving makes the
     * next visit to this screen start on ALL.
     */
    @Override
    public void navigateBack() {
        filterViewModel.filter = StatusFilter.ALL;
        super.navigateBack();
    }
}

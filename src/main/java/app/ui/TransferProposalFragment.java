/*
 * Screen that lists operation proposals as a single-column radio list and lets the user pick one.
 * onViewCreated styles the toolbar, binds the proposals list to a ShareListRadioAdapter and shows
 * the loading overlay. It then requests the proposal contents from the backend, passing an
 * OperationCategoriesCallback built on the activity-scoped OperationCategoriesState, whose
 * categories LiveData is observed by a CallbackDispatcher. Taps go to ItemClickListener and
 * ProposalToggleListener, and the container button writes the chosen text into the listener
 * fragment and navigates back.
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

import app.adapters.ShareListItem;
import app.adapters.ShareListRadioAdapter;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ItemClickSupport;
import app.viewmodel.MainViewModel;
import app.viewmodel.OperationCategoriesCallback;
import app.viewmodel.OperationCategoriesState;
import api.OperationProposalsCallback;
import api.VideochatApi;

import com.google.gson.JsonObject;

import com.quateren.quateren_videochat.NH_Application;

import java.util.ArrayList;
import java.util.List;

public class TransferProposalFragment extends BaseToolbarFragment {
    public static final int REQUEST_CODE_NONE = 0;
    public OperationCategoriesState viewModel;
    public RecyclerView recyclerView;
    /**
     * The adapter receives this same list instance, so changes to its items appear once
     * notifyDataSetChanged is called.
     */
    public List<ShareListItem> proposals = new ArrayList();
    public ShareListRadioAdapter adapter;
    /**
     * Null unless set from outside; ContainerButtonClickListener skips the title update when it is
     * null and otherwise casts it to TransferOperationFragment.
     */
    public ProposalSelectedListener listener;

    /**
     * Declares no methods; it serves only as the type of the listener field.
     */
    public interface ProposalSelectedListener {
    }

    // Selecting a regular item clears all other selections; header items toggle on their own
    public static void toggleSelection(TransferProposalFragment fragment, int position) {
        // Example with items A (checked) and B: tapping B clears A and B, then the flip below sets
        // B true; tapping header H flips only H and leaves A and B unchanged.
        if (!fragment.proposals.get(position).header) {
            for (ShareListItem item : fragment.proposals) {
                item.checked = false;
            }
        }
        // Because the flip runs after clearing, tapping an already checked regular item leaves it
        // checked rather than unchecking it.
        fragment.proposals.get(position).checked = !fragment.proposals.get(position).checked;
        // The whole list is refreshed because clearing may have changed any item.
        fragment.adapter.notifyDataSetChanged();
    }

    public void refreshList() {
        hideLoading();
    }

    public void refreshView() {
        // Only leaves the screen; ContainerButtonClickListener calls this after writing the chosen
        // title.
        super.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainViewModel mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Scoped to the activity, so the same state instance is shared with other fragments of
        // that activity and outlives this fragment's view.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        this.viewModel = (OperationCategoriesState) viewModelProvider.get(OperationCategoriesState.class);
        View view = inflater.inflate(io.quateren.quaterenVideoChat.R.layout.transfer_operation_proposal_view, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called first so toolbar and loadingOverlay are found before the styling below; the
        // toolbar is used without a null check, so this layout must contain it.
        super.onViewCreated(view, savedInstanceState);

        toolbar.setBackgroundColor(getResources().getColor(io.quateren.quaterenVideoChat.R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(io.quateren.quaterenVideoChat.R.color.icons));
        toolbar.setTitleColor(getResources().getColor(io.quateren.quaterenVideoChat.R.color.text));
        String title = getResources().getString(io.quateren.quaterenVideoChat.R.string.transferoperationproposal_title);
        setToolbarTitle(title);

        this.recyclerView = (RecyclerView) view.findViewById(io.quateren.quaterenVideoChat.R.id.recyclerView);
        // A span count of 1 with vertical orientation lays the items out as a plain single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setVerticalScrollBarEnabled(false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ShareListRadioAdapter(getContext(), this.proposals);
        this.recyclerView.setAdapter(this.adapter);
        // hideLoading in refreshList is the only place in this class that hides the overlay again.
        showLoading();
        OperationCategoriesState viewModel = this.viewModel;
        VideochatApi videochatApi = NH_Application.apiService;
        OperationCategoriesCallback categoriesCallback = new OperationCategoriesCallback(viewModel);
        JsonObject params = videochatApi.buildCommonParams();
        videochatApi.service.enqueue(videochatApi.baseUrl, "/api/3.0/videochatorders/contents", params, new OperationProposalsCallback(videochatApi, categoriesCallback));
        // Created only when missing, so a LiveData kept in the activity-scoped view model from an
        // earlier visit is reused by the observe call below.
        if (this.viewModel.categories == null) {
            this.viewModel.categories = new MutableLiveData<>();
        }
        // Observed with getViewLifecycleOwner() so updates stop when this fragment's view lifecycle ends.
        this.viewModel.categories.observe(getViewLifecycleOwner(), new CallbackDispatcher(this));
        this.adapter.listener = new ProposalToggleListener(this);
        ItemClickSupport.get(this.recyclerView).onItemClickListener = new ItemClickListener(this);
        ((ConstraintLayout) view.findViewById(io.quateren.quaterenVideoChat.R.id.container_button)).setOnClickListener(new ContainerButtonClickListener(this));
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }
}

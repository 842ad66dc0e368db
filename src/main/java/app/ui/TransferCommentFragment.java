/*
 * Edits the comment of the order held in the activity-scoped OrderState. onViewCreated sets up the
 * toolbar with a save button, finds the comment field, asks for the soft keyboard and observes
 * MainViewModel's orders, while onResume attaches a fresh CommentTextWatcher. Saving in onClick
 * hides the keyboard, shows loading, sends the order to updateOrder and leaves at once without
 * waiting for the reply. onDestroyView drops the order.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.helpers.NotificationHelper;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ColorUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.OrderState;

import io.quateren.quaterenVideoChat.R;

/**
 * A simple {@link BaseToolbarFragment} subclass.
 */
public class TransferCommentFragment extends BaseToolbarFragment implements OnActionListener {

    public MainViewModel viewModel;
    /**
     * Its order is the one being edited and is set to null in onDestroyView.
     */
    public OrderState commentViewModel;
    public EditText commentEditText;
    /**
     * Kept so the next onResume can remove it before adding a new one.
     */
    public CommentTextWatcher commentWatcher;

    public TransferCommentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        commentViewModel = new ViewModelProvider(requireActivity()).get(OrderState.class);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.transfercomment_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is gone, so the order is not held past this screen's view.
        commentViewModel.order = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume may run before onViewCreated sets the field, so null is checked.
        if (commentEditText != null) {
            // The watcher of an earlier resume is removed first, so each edit is handled once.
            commentEditText.removeTextChangedListener(commentWatcher);
            commentWatcher = new CommentTextWatcher(this);
            commentEditText.addTextChangedListener(commentWatcher);
        }
    }

    @Override
    public void onAction() {
        // onAction only hides the keyboard; saving happens in onClick.
        NotificationHelper.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        toolbar.setButtonColor(getResources().getColor(R.color.icons));
        // The save button is given this fragment, and onClick acts only on the view whose id is
        // toolbarButton.
        toolbar.setButton(getResources().getString(R.string.transferuserdata_button_save), this);

        setToolbarTitle(getResources().getString(R.string.transfercomment_title));
        commentEditText = view.findViewById(R.id.editText_comment);

        InputMethodManager imm = (InputMethodManager) requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may ignore, for example when the field does not
        // have focus.
        imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);

        // Observing with the view lifecycle owner ties the callback to the view lifecycle.
        viewModel.getMediaTransferOrders().observe(getViewLifecycleOwner(),
                new CallbackDispatcher(this));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.toolbarButton) {
            NotificationHelper.hideKeyboard(getActivity());
            showLoading();
            // The update is started and the screen is left right away through super.navigateBack.
            // updateOrder gets whatever commentViewModel.order holds, null included.
            viewModel.updateOrder(commentViewModel.order);
            super.navigateBack();
        }
    }

    public void refreshView() {
        // Only clears the loading state; the comment field is not reloaded.
        hideLoading();
    }

    @Override
    public void navigateBack() {
        // Unlike the list fragment, nothing is reset before leaving.
        super.navigateBack();
    }
}

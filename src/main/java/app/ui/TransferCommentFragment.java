package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
    public OrderState commentViewModel;
    public EditText commentEditText;

    public TransferCommentFragment() {
    }

    @Override
    public View S(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        viewModel = new y0.p_2(l0()).a(MainViewModel.class);
        commentViewModel = new y0.p_2(l0()).a(OrderState.class);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.transfercomment_fragment, container, false);
    }

    @Override
    public void T() {
        // Clears the shared order, so other screens using OrderState lose it too.
        commentViewModel.order = null;
        // M is set in T and a0; they keep the framework's flag handling.
        M = true;
    }

    @Override
    public void a0() {
        M = true;
        // a0 may run before e0 sets the field, so null is checked.
        if (commentEditText != null) {
            // Each call adds another watcher; repeated calls stack listeners on the same field.
            commentEditText.addTextChangedListener(
                    new CommentTextWatcher(this));
        }
    }

    @Override
    public void onAction() {
        NotificationHelper.dismiss(o());
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        super.e0(view, savedInstanceState);
        ColorUtils.applySystemBarColors(o(), E().getColor(R.color.background2));
        toolbar.setIconColor(E().getColor(R.color.icons));
        toolbar.setBackgroundColor(E().getColor(R.color.background2));
        toolbar.setTitleColor(E().getColor(R.color.text));
        toolbar.setButtonColor(E().getColor(R.color.icons));
        toolbar.setButton(E().getString(R.string.transferuserdata_button_save), this);

        setToolbarTitle(E().getString(R.string.transfercomment_title));
        commentEditText = view.findViewById(R.id.editText_comment);

        InputMethodManager imm = (InputMethodManager) y0()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard, and the system may refuse it.
        imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);

        // Watching orders with J ties the callback to the view lifecycle.
        viewModel.getMediaTransferOrders().e(J(),
                new CallbackDispatcher(this));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.toolbarButton) {
            NotificationHelper.dismiss(o());
            showLoading();
            // Saves the current order, then leaves at once without waiting; a later callback must
            // handle the result.
            viewModel.updateOrder(commentViewModel.order);
            // Calls the base class so any added logic in navigateBack is skipped.
            super.navigateBack();
        }
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }
}

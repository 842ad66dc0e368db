/*
 * Base fragment that wires a shared toolbar and loading overlay found in the subclass's layout.
 * onViewCreated looks up both views, so a subclass must call super.onViewCreated before it uses
 * toolbar or the loading methods. The toolbar's back icon routes to navigateBack, which subclasses
 * may override. showLoading and hideLoading toggle the overlay and do nothing when the layout has
 * none.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.quateren.quateren_videochat.activity.MainActivity;
import com.quateren.quateren_videochat.utils.NHToolbar;
import app.helpers.NotificationHelper;

public abstract class BaseToolbarFragment extends Fragment implements View.OnClickListener {
    /**
     * Null until onViewCreated runs, and it stays null if the layout has no toolbar view.
     */
    public NHToolbar toolbar;
    public ConstraintLayout loadingOverlay;
    /**
     * Calls navigateBack through normal dispatch, so a subclass override of navigateBack also
     * handles the toolbar back icon.
     */
    public NHToolbar.BackIconClickListener backIconListener = new NHToolbar.BackIconClickListener() {
        @Override
        public void onClick(View v) {
            navigateBack();
        }
    };

    public void showLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingOverlay != null) {
            // GONE rather than INVISIBLE, so the hidden overlay also stops taking layout space.
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    // Pops the fragment back stack, or falls back to the activity's back handling when it is empty
    public void navigateBack() {
        // The keyboard is hidden on every back navigation, even when no activity is attached.
        NotificationHelper.hideKeyboard(getActivity());
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast requires the view with this id to be an NHToolbar; a layout without it leaves
        // toolbar null and skips the setup below.
        toolbar = (NHToolbar) view.findViewById(io.quateren.quaterenVideoChat.R.id.toolbar);

        if (toolbar != null) {
            NHToolbar.BackIconClickListener listener = backIconListener;
            // The back icon is tinted black here; a subclass can recolor it after calling super,
            // as TransferProposalFragment does.
            toolbar.setNavigationIconColor(Color.BLACK);
            toolbar.setBackIconListener(listener);
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }

        // Stays null when the layout lacks the overlay, which the null checks in showLoading and
        // hideLoading tolerate.
        loadingOverlay = view.findViewById(io.quateren.quaterenVideoChat.R.id.loading_overlay);
        ContentLoadingProgressBar loadingView = view.findViewById(io.quateren.quaterenVideoChat.R.id.loading_overlay_activityIndicator);
    }

    /**
     * Returns null when the fragment has no activity or the activity is not a MainActivity, so
     * callers have to handle null.
     */
    public MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity)
            return (MainActivity)getActivity();
        return null;
    }

    /**
     * A null title leaves the current title unchanged; toolbar must already be set, so this works
     * only after onViewCreated found a toolbar.
     */
    public void setToolbarTitle(String title) {
        if (title != null) {
            toolbar.setTitle(title);
        }
    }
}

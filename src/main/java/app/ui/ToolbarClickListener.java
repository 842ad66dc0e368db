/*
 * Handles the toolbar's right icon for two screens. The constructor overload used fixes mode: 0
 * for Face2FaceFragment and 1 for TransferFragment. Face2Face opens the end drawer, and Transfer
 * shows TransferForwardFragment.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.utils.NHToolbar;

public final class ToolbarClickListener implements NHToolbar.RightIconClickListener {
    public final int mode;
    public final Object fragment;

    public ToolbarClickListener(Face2FaceFragment fragment) {
        this.mode = 0;
        this.fragment = fragment;
    }
    public ToolbarClickListener(TransferFragment fragment) {
        this.mode = 1;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                BaseToolbarFragment self = (Face2FaceFragment) fragment;
                // Face2Face opens the end drawer only when it has a main activity.
                if (self.getMainActivity() != null) {
                    self.getMainActivity().openEndDrawer();
                }
                return;
            }
            // Any mode other than 0 treats the stored fragment as a TransferFragment.
            default: {
                BaseToolbarFragment self = (TransferFragment) fragment;
                self.getMainActivity().showFragment(new TransferForwardFragment(), "TransferFragment", true);
                return;
            }
        }
    }
}

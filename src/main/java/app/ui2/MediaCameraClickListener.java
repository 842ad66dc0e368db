/*
 * Button click handler that closes the given dialog and then reports the click to the listener
 * with code 3, which is distinct from the file (2), gallery (1) and cancel (4) codes.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MediaCameraClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public MediaCameraClickListener(AlertDialog dialog, DialogInterface.OnClickListener listener) {

        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing.
        dialog.dismiss();
        listener.onClick(dialog, 3);
    }
}

package app.ui;

import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

/**
 * Opens the file picker, first asking for storage read permission if it is not granted.
 */
public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final TransferFragment host;

    public StoragePermissionDialogListener(TransferFragment transferFragment) {
        this.host = transferFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Any result other than 0 (granted) leads to a request with code 111, which the result
        // handler must match.
        if (ContextCompat.checkSelfPermission(this.host.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            this.host.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 111);
        } else {
            this.host.openFilePicker();
        }
    }
}

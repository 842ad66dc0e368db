package app.ui;

import android.content.DialogInterface;

import compat.ContextHelper;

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
        if (ContextHelper.checkPermission(this.host.r(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            this.host.k0(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 111);
        } else {
            this.host.openFilePicker();
        }
    }
}

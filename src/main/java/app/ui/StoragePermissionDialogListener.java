/*
 * Dialog button handler that opens the host's file picker when read access to external storage is
 * already granted, and otherwise requests that permission. The request goes through the fragment's
 * requestPermissions, so the result is delivered back to that fragment.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final TransferFragment host;

    public StoragePermissionDialogListener(TransferFragment transferFragment) {
        this.host = transferFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Any result other than granted leads to a request with code 111, which the result
        // handler must match.
        if (ContextCompat.checkSelfPermission(this.host.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            this.host.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
        } else {
            this.host.openFilePicker();
        }
    }
}

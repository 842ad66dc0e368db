package app.update;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.ui2.AppUpdater;

/**
 * Keeps the update info for AppUpdater.startUpdate and asks for the store update dialog when an
 * immediate update is available.
 */
public class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {

    public final AppUpdater updater;
    public final AppUpdater.UpdateCallback callback;
    public final Activity activity;

    public UpdateInfoListener(AppUpdater updater, AppUpdater.UpdateCallback callback, Activity activity) {
        this.updater = updater;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Stored before the finishing check, so startUpdate still has the info even when no dialog
        // is shown.
        updater.updateInfo = info;
        // a dialog on a closing screen would fail
        if (activity.isFinishing()) {
            return;
        }
        // Both conditions are required: an available update that does not allow the immediate type
        // shows no dialog.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            callback.showStoreUpdateDialog(true);
        }
    }
}

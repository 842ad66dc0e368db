/*
 * Launches an immediate in-app update through the Play Core update manager. The manager is created
 * in the constructor, but updateInfo starts out null and must be assigned by the caller before
 * startUpdate does anything. The flow's result comes back to the given activity under request code
 * 9999. A failure to send the update intent is printed and recorded in Crashlytics instead of
 * being thrown to the caller.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AppUpdater {

    public AppUpdateManager appUpdateManager;
    /**
     * Stays null until it is assigned from outside this class; while it is null, startUpdate
     * returns without effect.
     */
    public AppUpdateInfo updateInfo;

    /**
     * Callback that receives a single flag saying whether a store update dialog should be shown.
     */
    public interface UpdateCallback {

        void showStoreUpdateDialog(boolean needsUpdate);
    }

    public AppUpdater(Context context) {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(context);
    }

    /**
     * 启动更新
     */
    public void startUpdate(Activity activity) {

        // Without a manager or update info there is nothing to start, so the call returns quietly.
        if (null == appUpdateManager || null == updateInfo) {
            return;
        }

        try {
            // The activity gets this flow's result back under request code 9999, so its result
            // handler must check for that number.
            appUpdateManager.startUpdateFlowForResult(
                    updateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    9999);
        } catch (IntentSender.SendIntentException e) {
            // The exception is handled here, so the caller sees a normal return even when the flow
            // could not start.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}

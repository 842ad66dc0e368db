package app.helpers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Keyboard, notification and crash-report helpers shared by the screens.
 */
public class NotificationHelper {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used, so the keyboard is still hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 adds no HIDE_IMPLICIT_ONLY restriction, so the keyboard is hidden even when the
        // user opened it.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Pushes need Google Play services on the device.
     */
    public static boolean isPushAvailable(Context context) {
        // Any result other than SUCCESS, such as an update being required, counts as unavailable.
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static void cancelNotification(Context context, int id) {
        // A null context is ignored, so callers need not check it.
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /**
     * Crashlytics is not registered in the manifest, so caught exceptions go to the log.
     */
    public static void reportException(Throwable throwable) {
        Log.e("NotificationHelper", "caught exception", throwable);
    }
}

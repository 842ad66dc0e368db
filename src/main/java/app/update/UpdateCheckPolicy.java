package app.update;

import android.content.Context;

/**
 * The Play in-app update check only works for installs that came from the Play Store.
 */
public class UpdateCheckPolicy {

    public static boolean isAllowed(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name yields false, because equals is called on the constant.
        return "com.android.vending".equals(installer);
    }
}

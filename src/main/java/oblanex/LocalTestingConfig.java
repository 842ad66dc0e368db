/*
 * Wraps a Context for building the asset-pack component and offers a static lookup of the
 * local_testing_dir entry in the app's manifest meta-data.
 */
package oblanex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class LocalTestingConfig {
    public final Context context;

    public static String getLocalTestingDir(Context context) {
        Bundle bundle;
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null.
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            bundle = null;
        }
        // An unknown package and an app without meta-data both end here and return null.
        if (bundle == null) {
            return null;
        }
        return bundle.getString("local_testing_dir");
    }

    public LocalTestingConfig(Context context) {
        this.context = context;
    }
}

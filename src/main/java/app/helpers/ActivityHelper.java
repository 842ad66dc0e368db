package app.helpers;

import android.app.Activity;

/**
 * Created by every screen in onCreate and dropped at once; it keeps nothing and changes nothing.
 */
public class ActivityHelper {

    public ActivityHelper(Activity activity) {
    }
}

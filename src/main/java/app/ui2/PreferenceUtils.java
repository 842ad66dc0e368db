package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    /**
     * 获取首选项值
     * @param context Application context
     * @param prefName preference name/key
     * @return preference value or null if not set
     */
    public static String getPreference(Context context, String prefName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns null when the key is absent. A value stored under the key with another type
        // throws ClassCastException.
        return prefs.getString(prefName, null);
    }

    /**
     * 设置首选项值
     * @param context   Application context
     * @param prefName  Preference key
     * @param prefValue Preference value
     */
    public static void setPreference(Context context, String prefName, String prefValue) {
        // apply() writes asynchronously, so a read right after sees the in-memory value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefName, prefValue).apply();
    }

}

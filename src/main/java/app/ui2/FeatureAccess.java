/*
 * Decides whether a session type may be used, from two flags in the default shared preferences,
 * and shows a single-button message dialog when a product is not active. FACE2FACE is always
 * allowed. MEDIATRANSFER and SERVICEEXTENSIOM each need their own flag to be true. Both flags
 * count as false when they were never stored.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SessionType;

import io.quateren.quaterenVideoChat.R;

public class FeatureAccess {

    public static boolean isFeatureAvailable(Context context, SessionType sessionType) {

        // Both flags are read before the type is checked, even for FACE2FACE, which ignores them.
        boolean checkMediasharingActive = PreferenceManager
                .getDefaultSharedPreferences(context).getBoolean("bool_mediatransfer_active", false);

        boolean checkServiceextensionActive = PreferenceManager
                .getDefaultSharedPreferences(context).getBoolean("bool_serviceextension_active", false);

        if (sessionType == SessionType.FACE2FACE) {
            //Face 2 face is always available
            return true;
        }

        // Each type is paired with its own flag; the media flag does not unlock the service
        // extension, and the reverse holds too.
        if (sessionType == SessionType.MEDIATRANSFER && checkMediasharingActive) {
            return true;
        } else if (sessionType == SessionType.SERVICEEXTENSIOM && checkServiceextensionActive) {
            return true;
        }

        // Any other type, including null, is refused.
        return false;
    }

    public static void showProductNotActiveDialog(Context context) {

        // The OK button's listener has an empty body, so the dialog only informs the user.
        DialogUtils.showMessageDialog(context,
                context.getString(R.string.dialog_productnotactive_title),
                context.getString(R.string.dialog_productnotactive_text),
                context.getString(R.string.dialog_productnotactive_btn_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing
                    }
                });
    }
}

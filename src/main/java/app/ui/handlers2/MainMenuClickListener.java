/*
 * Runs one main-menu drawer entry chosen by action. Each action closes the end drawer first: 0
 * opens a PDF document, 1 logs out and any other value only closes the drawer.
 */
package app.ui.handlers2;

import android.view.View;

import app.ui2.PreferenceUtils;
import app.ui2.UrlOpener;

import com.quateren.quateren_videochat.activity.MainActivity;
import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;

import java.util.EnumSet;

public final class MainMenuClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener (MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Shows the PDF document through UrlOpener.
            case 0:
                activity.closeEndDrawer();
                // open the PDF document
                UrlOpener.open(activity, "https://www.company.example/wp-content/uploads/2020/05/face2face-dse.pdf");
                break;
            // Marks the user offline, then blanks the stored mail, password, profile and status
            // before autoLogin runs, so autoLogin finds no saved credentials.
            case 1:
                activity.closeEndDrawer();
                // logout
                activity.viewModel.setOnlineStatus(activity, EnumSet.of(AppStatusType.OFFLINE));
                PreferenceUtils.setPreference(activity, "user_mail", "");
                PreferenceUtils.setPreference(activity, "user_password", "");
                PreferenceUtils.setPreference(activity, "user_profile", "");
                PreferenceUtils.setPreference(activity, "user_status", "");
                activity.autoLogin();
                break;
            default:
                activity.closeEndDrawer();
                break;
        }
    }
}

/*
 * Common base for the app's activities. It tracks whether the activity is in the foreground in
 * isActive, which callbacks read before touching the UI. It listens for push broadcasts only while
 * resumed, and shows push data from the launch intent, new intents and those broadcasts as
 * snackbars. On each resume it asks for app update info when the policy allows, keeping the
 * updater in the view model. It also offers dial, URL and mail helpers and a loading overlay that
 * subclasses set up through loadingOverlay.
 */
package app.ui.handlers2;

import app.ui.OnActionListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.push.PushType;
import app.viewmodel.MainViewModel;

import app.helpers.ActivityHelper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.ui2.AppUpdater;
import app.update.UpdateCheckPolicy;
import app.update.UpdateInfoListener;
import com.google.android.play.core.appupdate.AppUpdateManager;
import app.ui.handlers.CallbackDispatcher;
import util.StringUtils;

import io.quateren.quaterenVideoChat.R;

import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned 0 in the static initializer below rather than inline.
     */
    public static final int DEFAULT_STATE;
    public com.google.gson.Gson gson;
    /**
     * Set true in onStart, onResume and onNewIntent and false in onPause and onStop, so it reads
     * true only while the activity is visible or resumed.
     */
    public boolean isActive = false;
    public MainViewModel viewModel;
    public AlertDialog dialog = null;
    public ConstraintLayout loadingOverlay;

    /**
     * Registered in onResume and unregistered in onPause, so it only gets broadcasts while the
     * activity is resumed.
     */
    public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handlePushIntent(intent);
        }
    };

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityHelper(this);
        // ViewModelProvider returns the same MainViewModel across configuration changes, so the
        // push data and appUpdater stored in it survive recreation.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // init push handling
        if (null == savedInstanceState) {
            // Only on a fresh start: a recreated activity gets the same launch intent again, and
            // handling it would show its snackbar a second time.
            handlePushIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isActive = true;
        handlePushIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this call depends on the matching registration in onResume.
        isActive = false;
        // unregister push broadcast receiver
        unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The push receiver is registered at the end of this method with RECEIVER_NOT_EXPORTED, so
        // other apps cannot send it broadcasts.
        isActive = true;

        if (UpdateCheckPolicy.isAllowed(this)) {
            // init AppUpdater if needed
            if (null == viewModel.appUpdater) {
                viewModel.appUpdater = new AppUpdater(this);
            }
            // The updater is created once and then reused from the view model on every later
            // resume.
            AppUpdater updater = viewModel.appUpdater;
            CallbackDispatcher resultHandler = new CallbackDispatcher(this);
            AppUpdateManager updateManager = updater.appUpdateManager;
            // request the update info and handle it in the listener
            if (updateManager != null) {
                Task updateInfoTask = updateManager.getAppUpdateInfo();
                UpdateInfoListener updateInfoListener = new UpdateInfoListener(updater, resultHandler, this);
                // The listener runs on the main thread, so it can show dialogs. If the updater has
                // no AppUpdateManager, no check is made on this resume.
                updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfoListener);
            }
        }
        // register push broadcast receiver
        registerReceiver(pushReceiver, new IntentFilter("push_broadcast_updateui"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * ask for confirmation, then open the number via Intent.ACTION_DIAL
     */
    public void dialNumber(final String phoneNumber) {
        // Accepting opens the dialer with the number filled in through ACTION_DIAL, which does not
        // place the call itself; declining only dismisses the dialog.
        DialogInterface.OnClickListener dialogClickListener;
        dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
        };
        DialogUtils.showDialogWithActions(this, phoneNumber,
                getResources().getString(R.string.dialog_dialnumber_title), getResources().getString(R.string.dialog_dialnumber_button_accept),
                dialogClickListener, getResources().getString(R.string.dialog_dialnumber_button_decline),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * open Url via Intent.ACTION_VIEW
     */
    public void openUrl(String url) {
        // startActivity throws ActivityNotFoundException if no installed app handles the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * open a mail chooser via Intent.ACTION_SEND with a mailto selector
     */
    public void sendEmail(String mailTo, String subject) {
        // The mailto selector limits the chooser to mail apps, while the ACTION_SEND intent
        // carries the address and subject extras.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setSelector(selectorIntent);
        final String[] mailAddresses = {mailTo};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, mailAddresses);
        // A null or empty subject is sent as an empty string.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.isNullOrEmpty(subject) ? "" : subject);
        startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendMail)));
    }

    /**
     * store the push data in the view model and show it as snackbar
     */
    private void handlePushIntent(Intent intent) {
        // if intent is null return
        if (null == intent) {
            // Only intents with a non-empty "type" extra count as pushes; all others are ignored.
            return;
        }
        // check Intent Extras for data persistence
        if (!StringUtils.isNullOrEmpty(intent.getStringExtra("type"))) {
            // save MainViewModel Intent Extra Information
            viewModel.pushType = PushType.create(intent.getStringExtra("type"));
            viewModel.text = intent.getStringExtra("msg");
            // -1 stands in for a missing notification id.
            viewModel.notificationId = intent.getIntExtra("NOTIFICATION_ID_CANCEL", -1);
            viewModel.callSessionId = intent.getStringExtra("call_sessionid");
            viewModel.callTokSessionId = intent.getStringExtra("call_toksessionid");
            // Marks the stored push as new so later code can act on it once.
            viewModel.pushHandled = false;
            // refresh UI and show snackbar
            View view = findViewById(android.R.id.content);
            PushType pushType = viewModel.pushType;
            // SUCCESS and UNKNOWN both show a short green snackbar. ERROR shows a red one that
            // stays until closed. Any other type is stored but shows nothing.
            if (pushType != PushType.SUCCESS && pushType != PushType.UNKNOWN) {
                if (pushType == PushType.ERROR) {
                    // indefinite duration -> user has to close it
                    String closeText = getResources().getString(R.string.snackbar_close);
                    // The action needs a listener to show its button; Snackbar dismisses itself
                    // when the action is clicked, so the empty handler is enough.
                    NoOpClickListener closeListener = new NoOpClickListener(this);
                    int color = getResources().getColor(R.color.colorAlertError);
                    Snackbar snackbar = Snackbar.make(view, viewModel.text, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(closeText, closeListener);
                    // The text view's line limit is raised to 5 below so longer push messages fit.
                    snackbar.getView().setBackgroundColor(color);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                    snackbar.show();
                }
            } else {
                int color = getResources().getColor(R.color.colorAlertSuccess);
                Snackbar snackbar = Snackbar.make(view, viewModel.text, Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(color);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                snackbar.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // let the first visible fragment react before going back
        Fragment fragment = null;
        // Takes the first visible fragment in fragment manager order; if it implements
        // OnActionListener it gets onAction, and back navigation then goes ahead in every case.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment candidate : fragments) {
                if (candidate != null && candidate.isVisible()) {
                    fragment = candidate;
                    break;
                }
            }
        }
        if (null != fragment && fragment instanceof OnActionListener) {
            ((OnActionListener) fragment).onAction();
        }
        // call final onBackPressed
        super.onBackPressed();
    }

    /**
     * Does nothing when no overlay is set. Otherwise it also clears the indicator image and resets
     * its alpha to 0.5.
     */
    public void hideLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
            ImageView loadingIndicator = loadingOverlay.findViewById(R.id.loading_overlay_imageView);
            loadingIndicator.setImageResource(android.R.color.transparent);
            loadingIndicator.setAlpha(0.5f);
        }
    }

    /**
     * Does nothing when no overlay is set.
     */
    public void showLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.VISIBLE);
        }
    }

}

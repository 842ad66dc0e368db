/*
 * Main screen that hosts fragments in a container inside a drawer layout and runs a login again on
 * every resume. autoLogin opens LoginActivity when no "user_profile" preference is stored;
 * otherwise it logs in with the stored mail and password through the inherited viewModel, whose
 * updates go to a CallbackDispatcher registered in onCreate. onCreate also fetches the push
 * registration token when push is available and stores it as "FCMPushtoken". A new intent replaces
 * the stored one and forces returnToHome by first clearing viewModel.firstLoad.
 */
package com.quateren.quateren_videochat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.handlers2.BaseActivity;
import app.ui.handlers2.MainMenuClickListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ui.ModuleChoiceFragment;

import io.quateren.quaterenVideoChat.R;

import app.helpers.NotificationHelper;

import app.ui.handlers.CallbackDispatcher;

import util.StringUtils;

import app.ui2.PreferenceUtils;

public class MainActivity extends BaseActivity
{
    public static final int DEFAULT_INDEX = 0;

    public DrawerLayout drawerLayout;

    /**
     * The index passed to each listener selects the menu action: 0 privacy PDF, 1 logout, 2 close.
     */
    public View.OnClickListener privacyPolicyClickListener = new MainMenuClickListener(this, 0);
    public View.OnClickListener logoutClickListener = new MainMenuClickListener(this, 1);
    public View.OnClickListener closeDrawerClickListener = new MainMenuClickListener(this, 2);

    public void closeEndDrawer()
    {
        drawerLayout.closeDrawer(Gravity.END, true);
    }

    public final void returnToHome()
    {
        // return to home fragment
        if (!viewModel.firstLoad)
        {
            // Acts once per reset of firstLoad: repeated calls do nothing until onNewIntent sets
            // it false again.
            viewModel.firstLoad = true;
            Log.e(this.getClass().getName(), "MainActivity - popbackstack to homeview");

            if (isActive)
            {
                // A null name with the inclusive flag pops every back stack entry; when the
                // activity is inactive showFragment also returns early, so firstLoad becomes true
                // with no fragment change.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            showFragment(new ModuleChoiceFragment(), "ModuleChoiceFragment", true);
        }
    }

    public void openEndDrawer()
    {
        drawerLayout.openDrawer(Gravity.END, true);
    }

    public void copyToClipboard(String text)
    {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public void showFragment(Fragment fragment, String fragmentName, boolean addToBackstack)
    {
        // Skips a null fragment, an inactive activity, or a fragment that is already added.
        if (fragment == null || !isActive || fragment.isAdded())
        {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Replaces whatever fragment the container holds; the back stack entry named fragmentName
        // is what returnToHome's full pop later removes.
        transaction.replace(R.id.container, fragment, fragmentName);
        if (addToBackstack)
        {
            transaction.addToBackStack(fragmentName);
        }
        transaction.commit();
    }

    public void autoLogin()
    {
        showLoading();
        // Only the stored profile is checked; mail and password are passed to login as read, even
        // if missing.
        if (StringUtils.isNullOrEmpty(PreferenceUtils.getPreference(MainActivity.this, "user_profile")))
        {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            hideLoading();
        }
        else
        {
            final String mail = PreferenceUtils.getPreference(MainActivity.this, "user_mail");
            final String password = PreferenceUtils.getPreference(MainActivity.this, "user_password");
            // This branch leaves the overlay shown; only the login-screen branch hides it in this
            // method.
            viewModel.login(mail, password);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        loadingOverlay = findViewById(R.id.loading_overlay);
        drawerLayout = findViewById(R.id.drawer_layout);

        viewModel.getVideochatapp().observe(this, new CallbackDispatcher(this));

        if (NotificationHelper.isPushAvailable(this))
        {
            // The token arrives asynchronously; on failure a warning is logged and nothing is
            // stored.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>()
            {
                @Override
                public void onComplete(Task<String> task)
                {
                    if (!task.isSuccessful())
                    {
                        Log.w("MainActivity", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    Log.e("newToken", token);
                    PreferenceUtils.setPreference(getApplicationContext(), "FCMPushtoken", token);
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created the
        // activity.
        setIntent(intent);

        // return to home fragment
        viewModel.firstLoad = false;
        // firstLoad must be cleared first, or returnToHome would skip the reset.
        returnToHome();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on each resume, including the first after onCreate and the return from
        // LoginActivity, so the stored profile is checked again every time.
        autoLogin();
    }
}

/*
 * Login screen that reads a username and password, opens two external web pages, toggles password
 * visibility and starts a login through the inherited viewModel. onCreate must run before any
 * click: it binds the two fields and loadingOverlay and routes four clickable views to onClick. It
 * also hands updates from viewModel.getVideochatapp() to a CallbackDispatcher built on this
 * activity.
 */
package com.quateren.quateren_videochat.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import app.ui.handlers2.BaseActivity;

import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;

import io.quateren.quaterenVideoChat.R;

import app.helpers.NotificationHelper;

import app.ui.handlers.CallbackDispatcher;

import app.ui2.ColorUtils;
import app.ui2.PreferenceUtils;
import app.ui2.UrlOpener;

public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    public static final int DEFAULT_INDEX = 0;

    public EditText usernameField;
    public EditText passwordField;

    public LoginActivity()
    {
    }

    @Override
    public void onClick(View view)
    {
        // Branches on the clicked view's id; ids other than the four wired in onCreate fall
        // through and do nothing.
        switch (view.getId())
        {
            case R.id.button_forgotpassword:
                NotificationHelper.hideKeyboard(this);
                UrlOpener.open(LoginActivity.this, "https://videochat.vendor.example/passwort-vergessen");
                break;

            case R.id.button_login:
                NotificationHelper.hideKeyboard(this);
                // The overlay is shown and "user_status" is stored as online before the login call
                // is made, so both happen whatever the result; empty fields are sent as empty
                // strings.
                showLoading();
                PreferenceUtils.setPreference(LoginActivity.this, "user_status", AppStatusType.ONLINE.getValue());
                viewModel.login(usernameField.getText().toString(), passwordField.getText().toString());
                break;

            case R.id.button_privacypolicy:
                NotificationHelper.hideKeyboard(this);
                UrlOpener.open(LoginActivity.this, "https://www.vendor.example/datenschutz.pdf");
                break;

            case R.id.imageView_showpassword:
                // toggle between visible and hidden password
                if (passwordField.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                else
                {
                    // Sets the bare visible variation, the only value the check above matches; any
                    // other type, such as the combined hidden type, counts as hidden and is shown
                    // on the next tap.
                    passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor after the last character once the input type has changed.
                passwordField.setSelection(passwordField.getText().length());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ColorUtils.applySystemBarColors(LoginActivity.this, getResources().getColor(R.color.background));

        // Assigned here, before any click can reach showLoading.
        loadingOverlay = findViewById(R.id.loading_overlay);
        usernameField = findViewById(R.id.edittext_username);
        passwordField = findViewById(R.id.edittext_password);

        findViewById(R.id.button_login).setOnClickListener(this);
        findViewById(R.id.button_privacypolicy).setOnClickListener(this);
        findViewById(R.id.imageView_showpassword).setOnClickListener(this);

        findViewById(R.id.button_forgotpassword).setOnClickListener(this);

        viewModel.getVideochatapp().observe(LoginActivity.this, new CallbackDispatcher(this));
    }
}

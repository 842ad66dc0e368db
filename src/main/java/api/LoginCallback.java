/*
 * Completes a login. On a response without errors it saves the email and password that were sent,
 * the user id, token and holding id, the raw profile JSON and two product flags, then hands the
 * Videochatapp object to the delegate. The email, password, id and token saved here are what
 * VideochatApi.buildCommonParams reads for later requests.
 */
package api;

import android.content.Context;
import android.preference.PreferenceManager;
import com.quateren.quateren_videochat.backend_sdk.models.RootBaseModel;
import com.quateren.quateren_videochat.utils.DialogUtils;
import json.JsonParser;
import app.ui2.PreferenceUtils;

public class LoginCallback implements ApiCallback<String> {
    public final VideochatApi api;
    public final ApiCallback delegate;
    public final String email;
    public final String password;

    public LoginCallback(VideochatApi videochatApi, ApiCallback apiCallback, String email, String password) {
        this.api = videochatApi;
        this.delegate = apiCallback;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        this.delegate.onFailure(errorType);
    }

    @Override
    public void onSuccess(String json, Boolean cached) {
        RootBaseModel rootBaseModel = new JsonParser(this.api.gson).parse(json, RootBaseModel.class);
        // Returning before any write keeps the values from an earlier login stored when this reply
        // carries errors.
        if (rootBaseModel.getErrors() != null && rootBaseModel.getErrors().size() > 0) {
            DialogUtils.showErrorToast(this.api.context, rootBaseModel.getMessage());
            this.delegate.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
            return;
        }
        // Email and password come from the constructor, so they are what was sent, not values from
        // the reply.
        PreferenceUtils.setPreference(this.api.context, "user_mail", this.email);
        String passwordKey = "user_password";
        PreferenceUtils.setPreference(this.api.context, passwordKey, this.password);
        PreferenceUtils.setPreference(this.api.context, "user_id", rootBaseModel.getData().getVideochatapp().getUser().getUid());
        PreferenceUtils.setPreference(this.api.context, "user_token", rootBaseModel.getData().getVideochatapp().getUser().getToken());
        // The whole unparsed response string is stored, not only the user object.
        PreferenceUtils.setPreference(this.api.context, "user_profile", json);
        PreferenceUtils.setPreference(this.api.context, "holding_id", rootBaseModel.getData().getVideochatapp().getUser().getHolding());
        Context context = this.api.context;
        boolean mediatransferActive = rootBaseModel.getData().getVideochatapp().getUser().getProductMediatransfer();
        // These two flags skip PreferenceUtils and go straight into the default SharedPreferences.
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the delegate called below already sees them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("bool_mediatransfer_active", mediatransferActive).apply();
        Context serviceContext = this.api.context;
        boolean serviceExtensionActive = rootBaseModel.getData().getVideochatapp().getUser().getProductServiceerweiterung();
        PreferenceManager.getDefaultSharedPreferences(serviceContext).edit().putBoolean("bool_serviceextension_active", serviceExtensionActive).apply();
        this.delegate.onSuccess(rootBaseModel.getData().getVideochatapp(), cached);
    }
}

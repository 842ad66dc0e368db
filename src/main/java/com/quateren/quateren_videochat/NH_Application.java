/*
 * Runs when the app process starts, before other components: it initializes Firebase, stores a
 * root database reference and an API client in public static fields for the rest of the app, and
 * sets the global toast style.
 */
package com.quateren.quateren_videochat;

import android.app.Application;
import android.graphics.Typeface;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import io.quateren.quaterenVideoChat.R;

import api.VideochatApi;
import toasts.StyledToast;

public class NH_Application extends Application {
    public static DatabaseReference databaseReference;
    public static VideochatApi apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the Firestore and Database getInstance calls below, which use the
        // default app created here.
        FirebaseApp.initializeApp(this);
        // make sure the default Firestore instance exists
        FirebaseFirestore.getInstance();
        // With no path, getReference() returns the database root; this field stays null until this
        // line runs.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // The base URL comes from the videochat.api.url system property, with a built-in default
        // when that property is unset.
        apiService = new VideochatApi(getApplicationContext(), System.getProperty("videochat.api.url", "https://api.example"), new Gson());
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 42.75
        // becomes 42.
        int size_big = (int) getResources().getDimension(R.dimen.font_size_toast);
        // toast style: default typeface with the toast font size
        StyledToast.typeface = Typeface.DEFAULT;
        StyledToast.textSize = size_big;
        StyledToast.tintIcon = true;
        StyledToast.allowQueue = false;

    }
}

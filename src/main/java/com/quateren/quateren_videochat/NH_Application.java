package com.quateren.quateren_videochat;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.android.gms.common.internal.h_2;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.l_2;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.f_2;

import io.quateren.quaterenVideoChat.R;

import java.util.Objects;

import m6.c_2;
import m6.e_2;

import r.d_2;

import api.VideochatApi;

public class NH_Application extends a1.b_2 {
    public static c_2 databaseReference;
    public static VideochatApi apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the x5.c_2.b() lookups below.
        x5.c_2.e(this);
        x5.c_2 app = x5.c_2.b();
        app.a();
        // make sure the default Firestore instance exists
        com.google.firebase.firestore.a_2 firestoreComponent = app.d.a(com.google.firebase.firestore.a_2.class);
        Objects.requireNonNull(firestoreComponent, "Firestore component is not present.");
        // The lock makes the check and the put one step, so two callers cannot both create the
        // "(default)" instance.
        synchronized (firestoreComponent) {
            if ((FirebaseFirestore) firestoreComponent.a.get("(default)") == null) {
                FirebaseFirestore firestore = FirebaseFirestore.a(firestoreComponent.c, firestoreComponent.b,
                        firestoreComponent.d, "(default)", firestoreComponent, firestoreComponent.e);
                firestoreComponent.a.put("(default)", firestore);
            }
        }
        app = x5.c_2.b();
        app.a();
        // database URL from the options, else the project's default database
        String databaseUrl = app.c.c;
        // When no URL is configured, one is built from g. If g is null as well, this throws.
        if (databaseUrl == null) {
            app.a();
            if (app.c.g == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            app.a();
            databaseUrl = d_2.a(builder, app.c.g, "-default-rtdb.firebaseio.com");
        }
        m6.d_2 database;
        synchronized (m6.d_2.class) {
            // Null was handled above; an empty URL is rejected here.
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            h_2.i(app, "Provided FirebaseApp must not be null.");
            app.a();
            e_2 databaseComponent = app.d.a(e_2.class);
            h_2.i(databaseComponent, "Firebase Database component is not present.");
            u6.d_2 parsedUrl = u6.h_2.c(databaseUrl);
            // The URL must name the database root. A URL with any path throws rather than being
            // trimmed.
            if (!parsedUrl.b.isEmpty()) {
                throw new DatabaseException("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            database = databaseComponent.a(parsedUrl.a);
        }
        // c is created once, under the database's lock, and reused after that.
        synchronized (database) {
            if (database.c == null) {
                database.c = l_2.a(database.b, database.a, database);
            }
        }
        // databaseReference and apiService are static and set only here, so code that reads them
        // before onCreate sees null.
        databaseReference = new c_2(database.c,
                com.google.firebase.database.core.c_2.n);
        apiService = new VideochatApi(getApplicationContext(), "https://api.example", new f_2());
        // getDimension returns pixels as a float, and the cast truncates, so 15.75 becomes 15.
        int size_big = (int) getResources().getDimension(R.dimen.font_size_toast);
        // toast style: default typeface with the toast font size
        h9.c_2.a = Typeface.DEFAULT;
        h9.c_2.b = size_big;
        h9.c_2.c = true;
        h9.c_2.d = false;

    }
}

/*
 * Holds the state that subclasses such as VideochatApi read: the application context, the base
 * URL, the Gson instance and the request proxy built from them.
 */
package api;

import android.content.Context;
import android.util.Log;
import com.google.gson.Gson;

public class BackendApiRoot {
    public String baseUrl;
    public Context context;
    public Gson gson;
    public ApiServiceProxy service;

    public BackendApiRoot(Context context, String baseUrl, Gson gson) {
        // With a null context the constructor returns early, and all four fields stay null.
        if (context == null) {
            Log.w("BackendApiRoot", "Try to initialize without context");
            return;
        }
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
        this.gson = gson;
        this.service = new ApiServiceProxy(baseUrl, gson);
    }
}

/*
 * Binds one Context to a Glide RequestManager and builds the app's generated GlideRequest, typed
 * to Drawable, from it. Callers start image loads through asDrawable.
 */
package imagerequests;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quateren.quateren_videochat.GlideRequest;

/**
 * Starts the app's Glide requests for one context.
 */
public class ImageRequests {

    public final Context context;
    public final RequestManager requestManager;

    public ImageRequests(Context context) {
        this.context = context;
        // Obtained once in the constructor and shared by every request this object builds.
        this.requestManager = Glide.with(context);
    }

    public GlideRequest<Drawable> asDrawable() {
        return new GlideRequest<>(Glide.get(context), requestManager, Drawable.class, context);
    }
}

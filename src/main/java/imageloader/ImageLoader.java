package imageloader;

import android.content.Context;

import imagerequests.ImageRequests;

/**
 * Entry point of the app's Glide requests.
 */
public final class ImageLoader {

    /**
     * Builds a new ImageRequests on every call. Nothing is cached here.
     */
    public static ImageRequests with(Context context) {
        return new ImageRequests(context);
    }
}

package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the app the system picks for it.
 */
public class UrlOpener {

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Nothing checks the intent first, so a URL no app handles throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }
}

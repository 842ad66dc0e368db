// Stand-in for the Toasty library (not served): its colour lookup.
package toasts;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorResources {
    public static int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }
}

/*
 * Looks up a string resource through the given context and sets it on a text view.
 */
package app.adapters;

import android.content.Context;
import android.widget.TextView;

public final class TextViewHelper {
    public static void setTextFromResource(Context context, int resId, TextView view) {
        String resourceText = context.getResources().getString(resId);
        view.setText(resourceText);
    }

}

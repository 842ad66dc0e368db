package app.ui.handlers;

import android.widget.TextView;

/**
 * Compares a field's text with a model value, so observers only set text that changed.
 */
public final class TextFieldUtils {

    public static boolean textEquals(TextView textView, String text) {
        // A null model value counts as empty, so it matches an empty field.
        return textView.getText().toString().equals(text == null ? "" : text);
    }
}

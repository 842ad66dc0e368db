/*
 * Copies the text of one text view to the clipboard through the main activity. The text is read at
 * click time, so later changes to the view are picked up. Nothing happens when no main activity is
 * available.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextClickListener implements View.OnClickListener {

    @NonNull
    public final AppointmentFragment fragment;

    @NonNull
    public final TextView textView;

    public TextClickListener(@NonNull AppointmentFragment fragment, @NonNull TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getMainActivity() != null)
            fragment.getMainActivity().copyToClipboard(textView.getText().toString());
    }
}

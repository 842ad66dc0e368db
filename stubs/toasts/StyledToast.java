// Stand-in for the Toasty library (JitPack only, not served): coloured toasts with an icon.
package toasts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class StyledToast {
    // Toasty.Config: the settings every toast uses.
    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean allowQueue = true;

    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence message, int duration) {
        return create(context, message, null, Color.parseColor("#353A3E"), Color.WHITE, duration, false, true);
    }

    public static Toast create(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, 2 * padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : Color.parseColor("#353A3E"));
        layout.setBackground(background);

        if (withIcon && icon != null) {
            Drawable iconDrawable = icon.mutate();
            if (tintIcon) {
                iconDrawable.setTint(textColor);
            }
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(iconDrawable);
            iconView.setPadding(0, 0, padding, 0);
            layout.addView(iconView);
        }

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(typeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        layout.addView(text);
        toast.setView(layout);

        // Without the queue a new toast replaces the one still showing.
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }
}

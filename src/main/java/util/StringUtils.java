package util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the app.
 */
public class StringUtils {

    /** The server's dates, e.g. 2024-05-01 14:30 (seconds, when sent, are ignored). */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm";
    /** Dates as the screens show them, followed by the "o'clock" text. */
    public static final String DISPLAY_DATE_FORMAT = "dd.MM.yyyy HH:mm";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    /**
     * Unlike isEmpty, whitespace-only text counts as blank. trim strips characters up to U+0020.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Null when the text is empty or not a server date.
     */
    public static Date parseDate(String text) {
        if (isBlank(text)) {
            return null;
        }
        try {
            // Locale.ROOT keeps digit parsing independent of the device locale. parse stops after
            // the minutes, so trailing text such as seconds is ignored. The format is lenient.
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ROOT).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(Context context, String text) {
        return parseDate(text);
    }

    /**
     * "" for no date.
     */
    public static String formatDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        // Uses the device locale and time zone. A new formatter on each call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault()).format(date);
    }

    public static String formatDate(Context context, String text) {
        return formatDate(context, parseDate(text));
    }

    public static String formatTimestamp(Context context, String text) {
        return formatDate(context, text);
    }
}

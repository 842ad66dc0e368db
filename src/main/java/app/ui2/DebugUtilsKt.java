/*
 * Holds three helpers. logTrace writes one FINE-level line made of level.f, name padded to 22
 * characters, and entry.c_4. formatDuration turns nanoseconds into a rounded value in µs, ms or s,
 * right-aligned to six characters. intercepted returns a value cached in the receiver's field l,
 * computing and storing it on the first call.
 */
package app.ui2;

import java.util.Arrays;
import java.util.logging.Logger;

public class DebugUtilsKt {

    /**
     * 将任务日志发送到Java日志
     * @param entry Task whose name ends the message
     * @param level Queue whose name starts the message
     * @param name  Message text
     */
    public static final void logTrace(da.a_2 entry, da.c_2 level, String name) {

        da.d_2.b_2 format = da.d_2.j;
        Logger logger = da.d_2.i;

        StringBuilder sb = new StringBuilder();
        sb.append(level.f);
        sb.append(' ');
        // The name is left-aligned and padded to at least 22 characters so messages line up; a
        // longer name is kept whole.
        String format1 = String.format("%-22s", Arrays.copyOf(new Object[]{name}, 1));
        sb.append(format1);
        sb.append(": ");
        sb.append(entry.c_4);
        String sb2 = sb.toString();

        // The line only appears if the logger lets FINE messages through.
        logger.fine(sb2);
    }

    public static final String formatDuration(long nanos) {

        final String format;
        // The thresholds sit at 999.5 of a unit, so rounding never produces 1000 of the smaller
        // unit. Negative values subtract half a unit because division truncates toward zero, so
        // they round away from zero. Example: -1,500,000 gives (-1,500,000 - 500,000) / 1,000,000
        // = -2 ms.
        if (nanos <= -999500000) {
            long seconds = ((nanos - 500000000) / 1000000000);
            // The trailing space makes " s " three characters wide, like " ms" and " µs".
            format = seconds + " s ";
        }
        else if (nanos <= -999500) {
            long milliseconds = ((nanos - 500000) / 1000000);

            format = milliseconds + " ms";
        }
        else if (nanos <= 0) {
            // Zero lands here: (0 - 500) / 1000 truncates to 0, giving "0 µs".
            long microseconds = ((nanos - 500) / 1000);

            format = microseconds + " \u00B5s";
        }
        else if (nanos < 999500) {
            long microseconds = ((nanos + 500) / 1000);

            format = microseconds + " \u00B5s";
        }
        else if (nanos < 999500000) {
            // Example: 999,500 ns gives (999,500 + 500,000) / 1,000,000 = 1, so "1 ms" and not
            // "1000 µs".
            long milliseconds = ((nanos + 500000) / 1000000);

            format = milliseconds + " ms";
        } else {
            long seconds = ((nanos + 500000000) / 1000000000);

            format = seconds + " s ";
        }
        // The text is right-aligned to at least six characters; longer text is not cut.
        String format1 = String.format("%6s", Arrays.copyOf(new Object[]{format}, 1));

        return format1;
    }

    /**
     * Only receivers of type q9.c_2 are handled; any other receiver is returned unchanged.
     */
    public static final <T> o9.a_2<T> intercepted(o9.a_2<? super T> receiver) {
        q9.c_2 impl = (receiver instanceof q9.c_2 ? (q9.c_2) receiver : null);
        if (impl != null) {
            o9.a_2<? super T> continuation = impl.l;
            // The lookup runs once per receiver; later calls return the value cached in l.
            if (continuation == null) {
                o9.c_2 context = impl.m;
                int i = o9.b_2.a;
                o9.b_2 interceptor = (o9.b_2) context.b(o9.b_2.a_2.a);
                // If the context holds no element under o9.b_2.a_2.a, or that element returns
                // null, the receiver itself becomes the cached result.
                if (interceptor == null || (continuation = interceptor.a(impl)) == null) {
                    continuation = impl;
                }
                impl.l = (o9.a_2<Object>) continuation;
            }
            return (o9.a_2<T>) continuation;
        }
        return (o9.a_2<T>) receiver;
    }
}

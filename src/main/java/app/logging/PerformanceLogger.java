/*
 * Process-wide logging front end. getInstance lazily builds one PerformanceLogger, and its
 * constructor fetches or creates the shared TraceCollector under that class's lock. Every log
 * method first checks the enabled flag, which starts false, so nothing is written until a caller
 * sets it. Once enabled, warnings and errors go to the Android log under one fixed tag, either as
 * given or after formatting.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public class PerformanceLogger {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile PerformanceLogger instance = null;
    public final TraceCollector logger;
    public boolean enabled = false;

    public PerformanceLogger() {
        TraceCollector collector;
        synchronized (TraceCollector.class) {
            if (TraceCollector.sharedInstance == null) {
                TraceCollector.sharedInstance = new TraceCollector(0);
            }
            collector = TraceCollector.sharedInstance;
        }
        this.logger = collector;
    }

    public static PerformanceLogger getInstance() {
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    // Only checks that the logger is present; nothing is written.
    public void logVerbose(String message) {
        if (enabled) {
            Objects.requireNonNull(logger);
        }
    }

    public void logWarningFormatted(String pattern, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps digits and separators the same on every device; a pattern that
            // does not match args throws from String.format.
            String message = String.format(Locale.ENGLISH, pattern, args);
            Objects.requireNonNull(logger);
            Log.w("FirebasePerformance", message);
        }
    }

    public void logErrorFormatted(String pattern, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, pattern, args);
            Objects.requireNonNull(logger);
            Log.e("FirebasePerformance", message);
        }
    }

    public void logWarning(String message) {
        if (enabled) {
            Objects.requireNonNull(logger);
            Log.w("FirebasePerformance", message);
        }
    }
}

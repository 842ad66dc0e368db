/*
 * Keeps instances in a static map keyed by instance id, so getInstance returns the stored object
 * for an id that is already present. ArrayMap is not thread-safe, and both getInstance and
 * clearAll hold the class monitor while they touch the map.
 */
package app.measurement;

import android.content.Context;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.Objects;

public final class SharedInstanceProvider implements KeyValueSource {

    public static final Map<String, SharedInstanceProvider> INSTANCES = new ArrayMap<>();


    public static SharedInstanceProvider getInstance(
            Context context,
            String instanceId) {
        if (StartupCheck.isRestricted()) {
            throw null;
        } else {
            synchronized (SharedInstanceProvider.class) {
                Map<String, SharedInstanceProvider> map = INSTANCES;
                SharedInstanceProvider existing = map.get(instanceId);
                if (existing != null) {
                    return existing;
                } else {
                    // Disk reads are allowed on this thread only for the guarded block. The
                    // previous policy is restored in finally, even when the block throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                    try {
                        throw null;
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                }
            }
        }
    }

    /**
     * Clears internal state related to all instances.
     */
    public static synchronized void clearAll() {
        Map<String, SharedInstanceProvider> map = INSTANCES;
        for (SharedInstanceProvider instance : map.values()) {
            Objects.requireNonNull(instance);
            throw null;
        }
        map.clear();
    }

    @Override
    public final Object lookup(String key) {
        throw null;
    }
}

/*
 * Singleton Callable that builds a new InternalPlatformFunction of kind 1, the internal.platform
 * variant with a getVersion member, on every call.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class InternalPlatformCallable implements Callable
{
    public static final InternalPlatformCallable INSTANCE;

    static {
        INSTANCE = new InternalPlatformCallable();
    }

    @Override
    public final Object call() {
        return new InternalPlatformFunction(1);
    }
}

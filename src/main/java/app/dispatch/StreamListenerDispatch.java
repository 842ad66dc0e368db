package app.dispatch;

import com.opentok.android.SubscriberKit;

/**
 * Hooks for attaching and detaching a {@link com.opentok.android.SubscriberKit.StreamListener}.
 * Both are no-ops.
 */
public final class StreamListenerDispatch {
    /**
     * Does nothing.
     *
     * @param listener the StreamListener to add
     * @param target   the target SubscriberKit instance.
     */
    public static void attachListener(final SubscriberKit.StreamListener listener, final SubscriberKit target) {
    }

    /**
     * Does nothing.
     *
     * @param listener the StreamListener to remove
     * @param target   the target SubscriberKit instance.
     */
    public static void detachListener(final SubscriberKit.StreamListener listener, final SubscriberKit target) {
    }
}

package app.dispatch;

import com.opentok.android.OpentokError;
import com.opentok.android.SubscriberKit;

/**
 * Task specialized in {@link SubscriberKit} methods.
 */
public final class SubscriberKitErrorTask implements Runnable {
    /**
     * Selector for run(): 0 calls x with arg; any other value calls d.
     */
    public final int kind;
    public final SubscriberKit target;
    public final OpentokError arg;

    /**
     * @param target a SubscriberKit instance
     * @param kind a method selector as int
     */
    public SubscriberKitErrorTask(final SubscriberKit target, final OpentokError arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SubscriberKit.x(target, arg);
                break;
            default:
                SubscriberKit.d(target, arg);
                break;
        }
    }
}

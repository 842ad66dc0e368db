package app.dispatch;

import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;

/**
 * Task specialized in {@link PublisherKit} methods.
 */
public final class PublisherKitErrorTask implements Runnable {
    /**
     * Selector for run(): 0 calls g with arg; any other value calls l.
     */
    public final int kind;
    public final PublisherKit target;
    /**
     * Passed through unchanged; this task never checks it for null.
     */
    public final OpentokError arg;

    /**
     * @param target a PublisherKit instance
     * @param kind a method selector as int
     */
    public PublisherKitErrorTask(final PublisherKit target, final OpentokError arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PublisherKit.g(target, arg);
                break;
            default:
                PublisherKit.l(target, arg);
                break;
        }
    }
}

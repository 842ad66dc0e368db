package app.dispatch;

import com.opentok.android.MuteForcedInfo;
import com.opentok.android.PublisherKit;

/**
 * Task specialized in {@link PublisherKit} methods.
 */
public final class PublisherKitMuteTask implements Runnable {
    /**
     * Selector for run(): 0 calls n with arg; any other value calls h.
     */
    public final int kind;
    public final PublisherKit target;
    /**
     * Passed through unchanged; this task never checks it for null.
     */
    public final MuteForcedInfo arg;

    /**
     * @param target a PublisherKit instance
     * @param kind a method selector as int
     */
    public PublisherKitMuteTask(final PublisherKit target, final MuteForcedInfo arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PublisherKit.n(target, arg);
                break;
            default:
                PublisherKit.h(target, arg);
                break;
        }
    }
}

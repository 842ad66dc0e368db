package app.dispatch;

import com.opentok.android.PublisherKit;

/**
 * Task specialized in {@link PublisherKit} methods.
 */
public final class PublisherKitStatsTask implements Runnable {
    /**
     * Selector for run(): 0 calls j with arg; any other value calls d.
     */
    public final int kind;
    public final PublisherKit target;
    /**
     * The array reference is stored as given, so later changes by the caller are seen when run()
     * executes.
     */
    public final PublisherKit.PublisherRtcStats[] arg;

    /**
     * @param target a PublisherKit instance
     * @param kind a method selector as int
     */
    public PublisherKitStatsTask(
        final PublisherKit target,
        final PublisherKit.PublisherRtcStats[] arg,
        final int kind) {

        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PublisherKit.j(target, arg);
                break;
            default:
                PublisherKit.d(target, arg);
                break;
        }
    }
}

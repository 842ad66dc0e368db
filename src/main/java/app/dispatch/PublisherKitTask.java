package app.dispatch;

import com.opentok.android.PublisherKit;

/**
 * Task specialized in {@link PublisherKit} methods.
 */
public final class PublisherKitTask implements Runnable {
    /**
     * Selector for run(): 0, 1 and 2 map to f, b and p; any other value calls q.
     */
    public final int kind;
    public final PublisherKit target;

    /**
     * @param target a PublisherKit instance
     * @param kind a method selector as int
     */
    public PublisherKitTask(final PublisherKit target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PublisherKit.f(target);
                break;
            case 1:
                PublisherKit.b(target);
                break;
            case 2:
                PublisherKit.p(target);
                break;
            default:
                PublisherKit.q(target);
                break;
        }
    }
}

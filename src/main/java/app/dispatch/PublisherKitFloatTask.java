package app.dispatch;

import com.opentok.android.PublisherKit;

/**
 * Task specialized in {@link PublisherKit} methods.
 */
public final class PublisherKitFloatTask implements Runnable {
    /**
     * Selector for run(): 0 calls k with arg; any other value calls m.
     */
    public final int kind;
    public final PublisherKit target;
    public final float arg;

    /**
     * @param target a PublisherKit instance
     * @param kind a method selector as int
     */
    public PublisherKitFloatTask(final PublisherKit target, final float arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PublisherKit.k(target, arg);
                break;
            default:
                PublisherKit.m(target, arg);
                break;
        }
    }
}

/*
 * Packages a call that pairs a PublisherKit with a Stream as a Runnable; run() routes both to r, i
 * or e for kinds 0 to 2 and to o for anything else.
 */
package app.dispatch;

import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

/**
 * Task specialized in {@link PublisherKit} methods.
 */
public final class PublisherKitStreamTask implements Runnable {
    /**
     * Chosen by the caller and not range-checked, so values such as 3, 9 or -1 all call o.
     */
    public final int kind;
    public final PublisherKit target;
    public final Stream arg;

    /**
     * @param target a PublisherKit instance
     * @param kind a method selector as int
     */
    public PublisherKitStreamTask(
        final PublisherKit target,
        final Stream arg,
        final int kind) {

        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PublisherKit.r(target, arg);
                break;
            case 1:
                PublisherKit.i(target, arg);
                break;
            case 2:
                PublisherKit.e(target, arg);
                break;
            default:
                PublisherKit.o(target, arg);
                break;
        }
    }
}

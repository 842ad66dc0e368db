package app.dispatch;

import com.opentok.android.SubscriberKit;

/**
 * Task specialized in {@link SubscriberKit} methods.
 */
public final class SubscriberKitFloatTask implements Runnable {
    /**
     * Selector for run(): 0 calls i with arg; any other value calls C.
     */
    public final int kind;
    public final SubscriberKit target;
    public final float arg;

    /**
     * @param target a SubscriberKit instance
     * @param kind a method selector as int
     */
    public SubscriberKitFloatTask(final SubscriberKit target, final float arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SubscriberKit.i(target, arg);
                break;
            default:
                SubscriberKit.C(target, arg);
                break;
        }
    }
}

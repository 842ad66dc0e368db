/*
 * Packages a call carrying a SubscriberKit and a String as a Runnable; run() sends both to m, z,
 * c, B or g for kinds 0 to 4 and to e for every other kind.
 */
package app.dispatch;

import com.opentok.android.SubscriberKit;

/**
 * Task specialized in {@link SubscriberKit} methods.
 */
public final class SubscriberKitStringTask implements Runnable {
    /**
     * Set once in the constructor and read only in run().
     */
    public final int kind;
    public final SubscriberKit target;
    public final String arg;

    /**
     * @param target a SubscriberKit instance
     * @param kind a method selector as int
     */
    public SubscriberKitStringTask(final SubscriberKit target, final String arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SubscriberKit.m(target, arg);
                break;
            case 1:
                SubscriberKit.z(target, arg);
                break;
            case 2:
                SubscriberKit.c(target, arg);
                break;
            case 3:
                SubscriberKit.B(target, arg);
                break;
            case 4:
                SubscriberKit.g(target, arg);
                break;
            // Catches kind 5 and all values outside 0 to 4, negative ones included.
            default:
                SubscriberKit.e(target, arg);
                break;
        }
    }
}

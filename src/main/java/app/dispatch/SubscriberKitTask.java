/*
 * Packages a no-argument call on a SubscriberKit as a Runnable; run() chooses one of eighteen
 * static SubscriberKit methods by kind and passes the target as the sole argument. The selector
 * and the target are final, so repeated runs of one task always call the same method on the same
 * object.
 */
package app.dispatch;

import com.opentok.android.SubscriberKit;

/**
 * Task specialized in {@link SubscriberKit} methods.
 */
public final class SubscriberKitTask implements Runnable {
    /**
     * There is no bounds check: an out-of-range selector still runs n instead of throwing.
     */
    public final int kind;
    public final SubscriberKit target;

    /**
     * @param target a SubscriberKit instance
     * @param kind a method selector as int
     */
    public SubscriberKitTask(final SubscriberKit target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 16 each map to one method; for example, 9 calls r and 16 calls l.
        switch (kind) {
            case 0:
                SubscriberKit.D(target);
                break;
            case 1:
                SubscriberKit.s(target);
                break;
            case 2:
                SubscriberKit.w(target);
                break;
            case 3:
                SubscriberKit.j(target);
                break;
            case 4:
                SubscriberKit.t(target);
                break;
            case 5:
                SubscriberKit.u(target);
                break;
            case 6:
                SubscriberKit.v(target);
                break;
            case 7:
                SubscriberKit.b(target);
                break;
            case 8:
                SubscriberKit.q(target);
                break;
            case 9:
                SubscriberKit.r(target);
                break;
            case 10:
                SubscriberKit.y(target);
                break;
            case 11:
                SubscriberKit.f(target);
                break;
            case 12:
                SubscriberKit.o(target);
                break;
            case 13:
                SubscriberKit.k(target);
                break;
            case 14:
                SubscriberKit.A(target);
                break;
            case 15:
                SubscriberKit.h(target);
                break;
            case 16:
                SubscriberKit.l(target);
                break;
            // Kind 17 and any value outside 0 to 16, such as 100 or -3, call n.
            default:
                SubscriberKit.n(target);
                break;
        }
    }
}

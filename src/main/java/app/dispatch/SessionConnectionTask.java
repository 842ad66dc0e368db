/*
 * Packages a call that pairs a Session with a Connection as a Runnable; run() sends both to o, h
 * or s for kinds 0 to 2 and to p for every other kind.
 */
package app.dispatch;

import com.opentok.android.Connection;
import com.opentok.android.Session;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionConnectionTask implements Runnable {
    /**
     * Kept unvalidated from the constructor.
     */
    public final int kind;
    public final Session target;
    public final Connection arg;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionConnectionTask(final Session target, final Connection arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.o(target, arg);
                break;
            case 1:
                Session.h(target, arg);
                break;
            case 2:
                Session.s(target, arg);
                break;
            // Reached by kind 3 and by any value not listed above, negative ones included.
            default:
                Session.p(target, arg);
                break;
        }
    }
}

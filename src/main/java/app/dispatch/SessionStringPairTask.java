package app.dispatch;

import com.opentok.android.Session;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionStringPairTask implements Runnable {
    /**
     * Selector for run(): 0 calls q; any other value calls H, each with arg then arg2.
     */
    public final int kind;
    public final Session target;
    public final String arg;
    public final String arg2;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionStringPairTask(
        final Session target,
        final String arg,
        final String arg2,
        final int kind) {

        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.q(target, arg, arg2);
                break;
            default:
                Session.H(target, arg, arg2);
                break;
        }
    }
}

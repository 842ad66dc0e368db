package app.dispatch;

import com.opentok.android.Session;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionStringTask implements Runnable {
    /**
     * Selector for run(): 0 calls g with arg; any other value calls e.
     */
    public final int kind;
    public final Session target;
    public final String arg;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionStringTask(final Session target, final String arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.g(target, arg);
                break;
            default:
                Session.e(target, arg);
                break;
        }
    }
}

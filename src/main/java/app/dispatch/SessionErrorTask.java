package app.dispatch;

import com.opentok.android.OpentokError;
import com.opentok.android.Session;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionErrorTask implements Runnable {
    /**
     * Selector for run(): 0 calls k with arg; any other value calls z.
     */
    public final int kind;
    public final Session target;
    public final OpentokError arg;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionErrorTask(final Session target, final OpentokError arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.k(target, arg);
                break;
            default:
                Session.z(target, arg);
                break;
        }
    }
}

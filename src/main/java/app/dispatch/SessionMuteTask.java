package app.dispatch;

import com.opentok.android.MuteForcedInfo;
import com.opentok.android.Session;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionMuteTask implements Runnable {
    /**
     * Selector for run(): 0 calls G with arg; any other value calls x.
     */
    public final int kind;
    public final Session target;
    public final MuteForcedInfo arg;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionMuteTask(final Session target, final MuteForcedInfo arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.G(target, arg);
                break;
            default:
                Session.x(target, arg);
                break;
        }
    }
}

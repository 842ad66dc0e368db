package app.dispatch;

import com.opentok.android.Session;
import com.opentok.android.Stream;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionStreamTask implements Runnable {
    /**
     * Selector for run(): 0, 1 and 2 map to F, n and l; any other value calls a.
     */
    public final int kind;
    public final Session target;
    public final Stream arg;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionStreamTask(final Session target, final Stream arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.F(target, arg);
                break;
            case 1:
                Session.n(target, arg);
                break;
            case 2:
                Session.l(target, arg);
                break;
            default:
                Session.a(target, arg);
                break;
        }
    }
}

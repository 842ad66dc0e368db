package app.dispatch;

import com.opentok.android.Session;
import com.opentok.android.Stream;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionStreamIntIntTask implements Runnable {
    public final int kind;
    public final Session target;
    public final Stream arg;
    /**
     * arg2 and arg3 are passed unchanged, in this order, as the third and fourth arguments.
     */
    public final int arg2;
    public final int arg3;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionStreamIntIntTask(
        final Session target,
        final Stream arg,
        final int arg2,
        final int arg3,
        final int kind) {

        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.C(target, arg, arg2, arg3);
                break;
            default:
                Session.I(target, arg, arg2, arg3);
                break;
        }
    }
}

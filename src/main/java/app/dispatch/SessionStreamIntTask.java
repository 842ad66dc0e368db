/*
 * Packages a call carrying a Session, a Stream and one int as a Runnable; run() forwards the three
 * values to one of six static Session methods chosen by kind.
 */
package app.dispatch;

import com.opentok.android.Session;
import com.opentok.android.Stream;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionStreamIntTask implements Runnable {
    public final int kind;
    public final Session target;
    public final Stream arg;
    /**
     * Passed through unchanged as the third argument.
     */
    public final int arg2;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionStreamIntTask(
        final Session target,
        final Stream arg,
        final int arg2,
        final int kind) {

        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 map to w, B, i, D and f; 5 and every value outside 0 to 4 go to E.
        switch (kind) {
            case 0:
                Session.w(target, arg, arg2);
                break;
            case 1:
                Session.B(target, arg, arg2);
                break;
            case 2:
                Session.i(target, arg, arg2);
                break;
            case 3:
                Session.D(target, arg, arg2);
                break;
            case 4:
                Session.f(target, arg, arg2);
                break;
            default:
                Session.E(target, arg, arg2);
                break;
        }
    }
}

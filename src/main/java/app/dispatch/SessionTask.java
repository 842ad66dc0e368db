/*
 * Packages a no-argument call on a Session as a Runnable; run() picks one of ten static Session
 * methods by kind, with the target as the only argument.
 */
package app.dispatch;

import com.opentok.android.Session;

/**
 * Task specialized in {@link Session} methods.
 */
public final class SessionTask implements Runnable {
    /**
     * Not range-checked at construction, so a wrong value selects v instead of failing.
     */
    public final int kind;
    public final Session target;

    /**
     * @param target a Session instance
     * @param kind a method selector as int
     */
    public SessionTask(final Session target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 through 8 each have their own method; 9 and any other value, such as 42 or -1,
        // call v.
        switch (kind) {
            case 0:
                Session.J(target);
                break;
            case 1:
                Session.j(target);
                break;
            case 2:
                Session.c(target);
                break;
            case 3:
                Session.b(target);
                break;
            case 4:
                Session.r(target);
                break;
            case 5:
                Session.A(target);
                break;
            case 6:
                Session.u(target);
                break;
            case 7:
                Session.d(target);
                break;
            case 8:
                Session.t(target);
                break;
            default:
                Session.v(target);
                break;
        }
    }
}

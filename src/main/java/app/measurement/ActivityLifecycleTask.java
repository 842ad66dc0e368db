/*
 * Forwards one activity lifecycle callback to the object held in field f of the listener's owner.
 * The kind code fixed at construction picks which callback runs. The constructor passes the
 * listener's owner and true to the superclass. a() later makes the matching call, passing the
 * activity wrapped in an ObjectHolder and the inherited value l.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import wrapping.ObjectHolder;

public final class ActivityLifecycleTask extends com.google.android.gms.internal.measurement.t_2 {

    /**
     * Selects the callback: 0 is started, 1 resumed, 2 paused and 3 stopped; any other value is
     * treated as destroyed.
     */
    public final int kind;
    public final ActivityLifecycleListener owner;
    public final Activity activity;

    public ActivityLifecycleTask(ActivityLifecycleListener owner, Activity activity, int kind) {
        super(owner.owner, true);
        this.kind = kind;
        // Both branches store the same fields, so every kind code is accepted; an unknown code
        // such as 7 ends up as a destroyed event.
        if (kind == 1 || kind == 2 || kind == 3 || kind == 4) {
            this.owner = owner;
            this.activity = activity;
            return;
        }
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException {
        switch (this.kind) {
            case 0: {
                com.google.android.gms.internal.measurement.l_2 service = this.owner.owner.f;
                // If field f is still null when the task runs, this throws a NullPointerException
                // with the message null reference, so f must be set before the task is run.
                Objects.requireNonNull(service, "null reference");
                Activity activity = this.activity;
                ObjectHolder wrapped = new ObjectHolder<>(activity);
                service.onActivityStarted(wrapped, l);
                return;
            }
            case 1: {
                com.google.android.gms.internal.measurement.l_2 service = this.owner.owner.f;
                Objects.requireNonNull(service, "null reference");
                Activity activity = this.activity;
                ObjectHolder wrapped = new ObjectHolder<>(activity);
                service.onActivityResumed(wrapped, l);
                return;
            }
            case 2: {
                com.google.android.gms.internal.measurement.l_2 service = this.owner.owner.f;
                Objects.requireNonNull(service, "null reference");
                Activity activity = this.activity;
                ObjectHolder wrapped = new ObjectHolder<>(activity);
                service.onActivityPaused(wrapped, l);
                return;
            }
            case 3: {
                com.google.android.gms.internal.measurement.l_2 service = this.owner.owner.f;
                Objects.requireNonNull(service, "null reference");
                Activity activity = this.activity;
                ObjectHolder wrapped = new ObjectHolder<>(activity);
                service.onActivityStopped(wrapped, l);
                return;
            }
            // Kinds outside 0 to 3 fall through to the destroyed call below.
            default: 
        }
        com.google.android.gms.internal.measurement.l_2 service = this.owner.owner.f;
        Objects.requireNonNull(service, "null reference");
        Activity activity = this.activity;
        ObjectHolder wrapped = new ObjectHolder<>(activity);
        service.onActivityDestroyed(wrapped, l);
    }
}

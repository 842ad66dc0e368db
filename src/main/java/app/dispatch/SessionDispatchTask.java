/*
 * Packages one of three deferred actions as a Runnable. Kinds 0 and 1 hand a Session, two strings
 * and a Connection to y or m. Kind 2, fixed by the transport constructor, finds a TransportFactory
 * by backend name, decorates the options, schedules a PushAuthCallback on the dispatcher's guard
 * and reports the outcome to a ResultCallback. The fields are typed Object so both constructors
 * can share them.
 */
package app.dispatch;

import com.opentok.android.Connection;
import com.opentok.android.Session;

import java.util.Objects;
import java.util.logging.Logger;

import backend.TransportFactory;
import callback.ResultCallback;
import scheduler.PushAuthCallback;
import scheduler.TransportDispatcher;
import transport.TransportDescriptor;
import transport.TransportOptions;

public final class SessionDispatchTask implements Runnable {
    // 0 and 1 call Session methods; 2 schedules through a TransportDispatcher.
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object arg2;
    public final Object arg3;

    /**
     * kind should be 0 or 1 here; any other value takes the transport branch, where casting a
     * Session to TransportDispatcher throws ClassCastException.
     */
    public SessionDispatchTask(Session target, String arg, String arg2, Connection arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public SessionDispatchTask(TransportDispatcher target, TransportDescriptor arg, ResultCallback arg2, TransportOptions arg3) {
        this.kind = 2;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Session.y((Session) this.target, (String) this.arg, (String) this.arg2, (Connection) this.arg3);
                break;
            case 1:
                Session.m((Session) this.target, (String) this.arg, (String) this.arg2, (Connection) this.arg3);
                break;
            default:
                TransportDispatcher dispatcher = (TransportDispatcher) this.target;
                TransportDescriptor descriptor = (TransportDescriptor) this.arg;
                ResultCallback callback = (ResultCallback) this.arg2;
                TransportOptions options = (TransportOptions) this.arg3;
                Logger logger = TransportDispatcher.LOGGER;
                // Runs before the try, so a null dispatcher throws to the caller of run() and the
                // callback is never invoked.
                Objects.requireNonNull(dispatcher);
                try {
                    TransportFactory factory = dispatcher.backendRegistry.get(descriptor.getBackendName());
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException rather than thrown.
                    if (factory == null) {
                        String message = String.format("Transport backend '%s' is not registered", descriptor.getBackendName());
                        TransportDispatcher.LOGGER.warning(message);
                        callback.onResult(new IllegalArgumentException(message));
                    } else {
                        TransportOptions transportOptions = factory.decorate(options);
                        dispatcher.guard.execute(new PushAuthCallback(dispatcher, descriptor, transportOptions));
                        // null signals success and is passed as soon as execute returns.
                        callback.onResult(null);
                    }
                } catch (Exception e) {
                    // An exception from the lookup, decorate or execute step is logged and handed
                    // to the callback instead of escaping run().
                    TransportDispatcher.LOGGER.warning("Error scheduling event " + e.getMessage());
                    callback.onResult(e);
                }
                break;
        }
    }
}

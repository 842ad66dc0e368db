/*
 * Base for script commands. Subclasses list the ops they handle in supportedOps and implement
 * evaluate; throwNotImplemented rejects names they do not handle.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.d_2;

import java.util.ArrayList;
import java.util.List;

import script.EvaluationContext;

public abstract class CommandBase {
    public final List<d_2> supportedOps;

    public CommandBase() {
        this.supportedOps = new ArrayList<d_2>();
    }

    public abstract Value evaluate(final String p0, final EvaluationContext p1, final List<Value> p2);

    /**
     * Always throws. If v0_2.m of the name is in supportedOps, it throws
     * UnsupportedOperationException naming the command; otherwise it throws
     * IllegalArgumentException.
     */
    public final Value throwNotImplemented(final String string) {
        if (this.supportedOps.contains(com.google.android.gms.internal.measurement.v0_2.m(string))) {
            StringBuilder message = new StringBuilder("Command not implemented: ");
            throw new UnsupportedOperationException(message.append(string).toString());
        }
        throw new IllegalArgumentException("Command not supported");
    }
}

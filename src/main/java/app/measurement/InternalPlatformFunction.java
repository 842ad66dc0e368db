/*
 * Script function value whose kind sets its name and behaviour. Kind 1 is named internal.platform
 * and registers a VersionFunction under getVersion; every other kind is named silent.
 */
package app.measurement;

import java.util.List;

import script.EvaluationContext;

public final class InternalPlatformFunction extends FunctionValue
{
    public final int kind;

    public InternalPlatformFunction(int param) {
        super(param != 0x1 ? "silent" : "internal.platform");
        this.kind = param;
        if (param == 0x1) {
            this.members.put("getVersion", new VersionFunction());
        }
    }

    @Override
    public final Value evaluate(EvaluationContext evaluationContext, List<Value> list) {
        // Invoking kind 0 returns the function itself; every other kind, including 1, returns
        // Value.UNDEFINED.
        switch (this.kind) {
            default: {
                return Value.UNDEFINED;
            }
            case 0: {
                return this;
            }
        }
    }
}

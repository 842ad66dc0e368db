/*
 * Script function named "unmonitored" whose evaluation ignores its context and arguments and
 * returns the function itself.
 */
package app.measurement;

import java.util.List;

public final class UnmonitoredFunction extends FunctionValue {
  public UnmonitoredFunction() {
    super("unmonitored");
  }

  @Override
  public final Value evaluate(script.EvaluationContext evaluator, List<Value> args) {
    return this;
  }
}

/*
 * Orders script Values for sorting. Undefined values sort after all others and are equal to each
 * other. With no function, the remaining values compare by their string form. Otherwise the
 * function is called with both values, and its numeric result, passed to v0_2.a and cast to int,
 * gives the order.
 */
package app.measurement;

import java.util.Arrays;
import java.util.Comparator;

public final class FunctionComparator implements Comparator {
  public final script.EvaluationContext evaluator;
  public final FunctionValue function;

  public FunctionComparator(FunctionValue function, script.EvaluationContext evaluator) {
    this.function = function;
    this.evaluator = evaluator;
  }

  @Override
  public final int compare(Object value1, Object value2) {
    Value first = (Value) value1;
    Value second = (Value) value2;
    FunctionValue function = this.function;
    script.EvaluationContext evaluator = this.evaluator;
    // Undefined goes last: (undefined, x) gives 1 and (x, undefined) gives -1.
    if (first instanceof UndefinedValue) {
      if (second instanceof UndefinedValue) {
        return 0;
      }
      return 1;
    } else if (second instanceof UndefinedValue) {
      return -1;
    }
    if (function == null) {
      // This is text order, so "10" sorts before "9".
      return first.getString().compareTo(second.getString());
    } else {
      Value callResult = function.evaluate(evaluator, Arrays.asList(first, second));
      return (int) com.google.android.gms.internal.measurement.v0_2.a(
          callResult.getDouble().doubleValue());
    }
  }
}

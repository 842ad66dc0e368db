/*
 * Runs script operators in one of three modes fixed at construction: equality and ordering
 * comparisons, short-circuit AND/OR/NOT, or a call to a function found by name in the evaluation
 * context. The constructor registers logic operators in supportedOps for mode 1, nothing for mode
 * 2, and the comparison operators for every other mode. The static helpers hold the loose
 * comparison rules that mode 0 uses, and isLessThanOrEqual is built on isLessThan with its
 * operands swapped.
 */
package app.measurement;

import java.util.List;

public final class ComparisonFunction extends CommandBase {
  public final int mode; // 0: comparison, 1: logical operators, otherwise: named function call

  public ComparisonFunction(int mode) {
    super();
    this.mode = mode;
    switch (mode) {
      case 1:
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.AND);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.NOT);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.OR);
        break;
      case 2:
        break;
      default:
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.EQUALS);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.GREATER_THAN);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.GREATER_THAN_EQUALS);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.IDENTITY_EQUALS);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.IDENTITY_NOT_EQUALS);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.LESS_THAN);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.LESS_THAN_EQUALS);
        supportedOps.add(com.google.android.gms.internal.measurement.d_2.NOT_EQUALS);
    }
  }

  /**
   * When the classes differ, undefined and null equal each other; otherwise one side is converted
   * and the check recurses. Each step brings the pair closer to a single class, e.g. name vs
   * boolean becomes name vs number, then string vs number, then number vs number. Pairs no branch
   * covers, such as string vs undefined, are unequal.
   */
  public static boolean isEqual(Value a, Value b) {
    if (!a.getClass().equals(b.getClass())) {
      if ((a instanceof UndefinedValue || a instanceof NullValue)
          && (b instanceof UndefinedValue || b instanceof NullValue)) {
        return true;
      }

      if (a instanceof NumberValue && b instanceof StringValue) {
        return isEqual(a, new NumberValue(b.getDouble()));
      } else if (a instanceof StringValue && b instanceof NumberValue) {
        return isEqual(new NumberValue(a.getDouble()), b);
      } else if (a instanceof BooleanValue) {
        return isEqual(new NumberValue(a.getDouble()), b);
      } else if (b instanceof BooleanValue) {
        return isEqual(a, new NumberValue(b.getDouble()));
      } else if ((a instanceof StringValue || a instanceof NumberValue)
          && b instanceof NameValue) {
        return isEqual(a, new StringValue(b.getString()));
      } else if (a instanceof NameValue
          && (b instanceof StringValue || b instanceof NumberValue)) {
        return isEqual(new StringValue(a.getString()), b);
      }
      return false;
    }
    if (a instanceof UndefinedValue || a instanceof NullValue) {
      return true;
    }
    if (a instanceof NumberValue) {
      // NaN is checked first because Double.equals treats two NaNs as equal. Double.equals also
      // tells 0.0 from -0.0, so those two compare unequal here.
      if (Double.isNaN(a.getDouble()) || Double.isNaN(b.getDouble())) {
        return false;
      }
      return a.getDouble().equals(b.getDouble());
    }
    if (a instanceof StringValue) {
      return a.getString().equals(b.getString());
    }
    if (a instanceof BooleanValue) {
      return a.getBoolean().equals(b.getBoolean());
    }
    // Any other same-class pair is equal only when both are the same object.
    return a == b;
  }

  @Override
  public final Value evaluate(String name, script.EvaluationContext evaluationContext,
      List argumentList) {
    switch (mode) {
      case 0:
        {
          com.google.android.gms.internal.measurement.v0_2.s(
              com.google.android.gms.internal.measurement.v0_2.m(name).name(), 2, argumentList);
          boolean result;
          // Both operands are evaluated, left first, before any comparison; unlike the logic mode,
          // nothing short-circuits.
          Value aValue = evaluationContext.evaluate((Value) argumentList.get(0));
          Value bValue = evaluationContext.evaluate((Value) argumentList.get(1));
          com.google.android.gms.internal.measurement.d_2 functionType =
              com.google.android.gms.internal.measurement.v0_2.m(name);
          switch (functionType) {
            case EQUALS:
              result = isEqual(aValue, bValue);
              break;
            case IDENTITY_EQUALS:
              result = com.google.android.gms.internal.measurement.v0_2.A(aValue, bValue);
              break;
            // The greater-than forms swap the operands, so a > b is computed as b < a and follows
            // the same NaN and string rules.
            case GREATER_THAN:
              result = isLessThan(bValue, aValue);
              break;
            case GREATER_THAN_EQUALS:
              result = isLessThanOrEqual(bValue, aValue);
              break;
            case LESS_THAN:
              result = isLessThan(aValue, bValue);
              break;
            case LESS_THAN_EQUALS:
              result = isLessThanOrEqual(aValue, bValue);
              break;
            case IDENTITY_NOT_EQUALS:
              result = !com.google.android.gms.internal.measurement.v0_2.A(aValue, bValue);
              break;
            case NOT_EQUALS:
              result = !isEqual(aValue, bValue);
              break;
            default:
              throwNotImplemented(name);
              // To appease Java compiler
              throw null;
          }
          // The boolean result maps to the shared Value.TRUE and Value.FALSE constants.
          return result ? Value.TRUE : Value.FALSE;
        }
      case 1:
        {
          // The right operand, argumentList.get(1), is evaluated only when the left operand's
          // truthiness leaves the result open.
          Value value;
          switch (com.google.android.gms.internal.measurement.v0_2.m(name)) {
            case AND:
              // falsy && expr -> returns the falsy value
              // truthy && expr -> returns expr
              value = evaluationContext.evaluate((Value) OperandUtil.getOperandAtIndex(
                  com.google.android.gms.internal.measurement.d_2.AND, 2, argumentList, 0));
              value =
                  value.getBoolean() ? evaluationContext.evaluate((Value) argumentList.get(1))
                      : value;
              break;
            case NOT:
              value = evaluationContext.evaluate((Value) OperandUtil.getOperandAtIndex(
                  com.google.android.gms.internal.measurement.d_2.NOT, 1, argumentList, 0));
              // NOT always yields a new BooleanValue, whereas AND and OR return one of the operand
              // values.
              value = new BooleanValue(!value.getBoolean());
              break;
            case OR:
              // truthy || expr -> returns the truthy value
              // falsy || expr -> returns expr
              value = evaluationContext.evaluate((Value) OperandUtil.getOperandAtIndex(
                  com.google.android.gms.internal.measurement.d_2.OR, 2, argumentList, 0));
              value =
                  value.getBoolean() ? value :
                      evaluationContext.evaluate((Value) argumentList.get(1));
              break;
            default:
              throwNotImplemented(name);
              // To appease Java compiler
              throw null;
          }
          return value;

        }
      default:
        // The name must be non-empty and defined, and the value bound to it must be a
        // FunctionValue. The argument list is passed on unevaluated.
        if (name == null || name.isEmpty() || !evaluationContext.isDefined(name)) {
          throw new IllegalArgumentException(String.format("Command not found: %s", name));
        }
        Value functionValue = evaluationContext.lookup(name);
        if (!(functionValue instanceof FunctionValue)) {
          throw new IllegalArgumentException(String.format("Function %s is not defined", name));
        }
        return ((FunctionValue) functionValue).evaluate(evaluationContext, argumentList);
    }
  }

  /**
   * Names become strings first. Two strings compare with String.compareTo, so "10" < "9" is true.
   * Other pairs compare as doubles, and any NaN gives false.
   */
  public static boolean isLessThan(Value a, Value b) {
    if (a instanceof NameValue) {
      a = new StringValue(a.getString());
    }
    if (b instanceof NameValue) {
      b = new StringValue(b.getString());
    }
    if (a instanceof StringValue && b instanceof StringValue) {
      return a.getString().compareTo(b.getString()) < 0;
    }
    double aDouble = a.getDouble();
    double bDouble = b.getDouble();
    if (Double.isNaN(aDouble) || Double.isNaN(bDouble)) {
      return false;
    }
    return aDouble < bDouble;
  }

  public static boolean isLessThanOrEqual(Value a, Value b) {
    if (a instanceof NameValue) {
      a = new StringValue(a.getString());
    }
    if (b instanceof NameValue) {
      b = new StringValue(b.getString());
    }
    // Strings skip the NaN guard because they compare as text.
    if (a instanceof StringValue && b instanceof StringValue) {
      return !isLessThan(b, a);
    }
    // Computed as not(b < a), which is why the NaN guard is needed. For a = NaN and b = 1,
    // isLessThan(1, NaN) is false, and negating it would give true.
    return Double.isNaN(a.getDouble()) || Double.isNaN(b.getDouble()) ? false : !isLessThan(b, a);
  }
}

/*
 * Evaluates arithmetic or bitwise script commands on evaluated operands and returns NumberValue or
 * StringValue results. The constructor fills supportedOps with the arithmetic ops when the code is
 * 1 and with the bitwise ops otherwise. evaluate switches on the ordinal of v0_2.m applied to the
 * command name. It evaluates each operand through the EvaluationContext and computes on asNumber.
 * Names that match no case go to throwNotImplemented, which separates an op listed in supportedOps
 * from one that is not.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.d_2;

import java.util.List;

import script.EvaluationContext;

public final class ArithmeticCommand
    extends CommandBase
{
    /**
     * Code 1 selects the arithmetic set in the constructor, while evaluate treats any code other
     * than 0 as arithmetic and 0 as bitwise.
     */
    public final int operation;

    public ArithmeticCommand(int param) {
        super();
        this.operation = param;
        switch (param) {
            default: {
                break;
            }
            case 1: {
                supportedOps.add(d_2.ADD);
                supportedOps.add(d_2.DIVIDE);
                supportedOps.add(d_2.MODULUS);
                supportedOps.add(d_2.MULTIPLY);
                supportedOps.add(d_2.NEGATE);
                supportedOps.add(d_2.POST_DECREMENT);
                supportedOps.add(d_2.POST_INCREMENT);
                supportedOps.add(d_2.PRE_DECREMENT);
                supportedOps.add(d_2.PRE_INCREMENT);
                supportedOps.add(d_2.SUBTRACT);
                return;
            }
        }
        supportedOps.add(d_2.BITWISE_AND);
        supportedOps.add(d_2.BITWISE_LEFT_SHIFT);
        supportedOps.add(d_2.BITWISE_NOT);
        supportedOps.add(d_2.BITWISE_OR);
        supportedOps.add(d_2.BITWISE_RIGHT_SHIFT);
        supportedOps.add(d_2.BITWISE_UNSIGNED_RIGHT_SHIFT);
        supportedOps.add(d_2.BITWISE_XOR);
    }

    @Override
    public final Value evaluate(String string, EvaluationContext evaluationContext, List<Value> list) {
        // A nonzero operation runs the arithmetic switch in this default branch; 0 skips past it
        // to the bitwise switch.
        switch (this.operation) {
            default: {
                switch (com.google.android.gms.internal.measurement.v0_2.m(string).ordinal()) {
                    default: {
                        throwNotImplemented(string);
                        // Not reached at run time, because throwNotImplemented throws on both of
                        // its paths; the statement only stops the case from falling through.
                        throw null;
                    }
                    case 59: {
                        // The first operand is fetched through CommandArgs.getChecked with the
                        // expected count of two, and it is evaluated before the second.
                        Value minuend = evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.SUBTRACT, 2, list, 0));
                        // Adds the negated second operand to the first, which gives first minus
                        // second: operands 5 and 3 yield -3 + 5 = 2.
                        return new NumberValue(Double.valueOf(-evaluationContext.evaluate(list.get(1)).asNumber() + minuend.asNumber()));
                    }
                    case 55: 
                    case 56: {
                        // Both cases pass the name, a count of 1 and the list to v0_2.s, then
                        // return the first operand evaluated.
                        com.google.android.gms.internal.measurement.v0_2.s(string, 1, list);
                        return evaluationContext.evaluate(list.get(0));
                    }
                    case 52: 
                    case 53: {
                        // Same call with a count of 2; both operands are then evaluated in order
                        // and the first value is returned.
                        com.google.android.gms.internal.measurement.v0_2.s(string, 2, list);
                        Value first = evaluationContext.evaluate(list.get(0));
                        Value second = evaluationContext.evaluate(list.get(1));
                        return first;
                    }
                    case 46: {
                        return new NumberValue(-evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.NEGATE, 1, list, 0)).asNumber());
                    }
                    case 45: {
                        return new NumberValue(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.MULTIPLY, 2, list, 0)).asNumber() * evaluationContext.evaluate((Value)list.get(1)).asNumber());
                    }
                    case 44: {
                        // Uses Java's floating-point remainder, so the sign follows the first
                        // operand: -7 and 3 give -1.
                        return new NumberValue(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.MODULUS, 2, list, 0)).asNumber() % evaluationContext.evaluate((Value)list.get(1)).asNumber());
                    }
                    case 21: {
                        // Double division does not throw on zero: 1 divided by 0 yields Infinity,
                        // and 0 divided by 0 yields NaN.
                        return new NumberValue(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.DIVIDE, 2, list, 0)).asNumber() / evaluationContext.evaluate((Value)list.get(1)).asNumber());
                    }
                    case 0: 
                }
                // Case 0 falls through to here for addition; the left operand is evaluated before
                // the right.
                Value left = evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.ADD, 2, list, 0));
                Value right = evaluationContext.evaluate(list.get(1));
                // Any string or name operand turns the addition into a concatenation
                if (left instanceof NameValue || left instanceof StringValue || right instanceof NameValue || right instanceof StringValue) {
                    String leftText = String.valueOf(left.asString());
                    String rightText = String.valueOf(right.asString());
                    return new StringValue(leftText.concat(rightText));
                }
                // With no string or name operand the sum is numeric, so 2 and 3 give 5.
                return new NumberValue(left.asNumber() + right.asNumber());
            }
            case 0:
        }
        // For the bitwise ops, operands pass through v0_2.e or v0_2.k before the integer operator
        // is applied, and the result is widened back to double.
        switch (com.google.android.gms.internal.measurement.v0_2.m(string).ordinal()) {
            default: {
                throwNotImplemented(string);
                throw null;
            }
            case 10: {
                return new NumberValue((double)(com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_XOR, 2, list, 0)).asNumber()) ^ com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)list.get(1)).asNumber())));
            }
            case 9: {
                // Shift counts are masked with 0x1F so only the low five bits count: a count of 33
                // shifts by 1, and 32 shifts by 0.
                return new NumberValue((double)(com.google.android.gms.internal.measurement.v0_2.k(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, list, 0)).asNumber()) >>> (int)(com.google.android.gms.internal.measurement.v0_2.k(evaluationContext.evaluate(list.get(1)).asNumber()) & 0x1FL)));
            }
            case 8: {
                return new NumberValue((double)(com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_RIGHT_SHIFT, 2, list, 0)).asNumber()) >> (int)(com.google.android.gms.internal.measurement.v0_2.k(evaluationContext.evaluate(list.get(1)).asNumber()) & 0x1FL)));
            }
            case 7: {
                return new NumberValue((double)(com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_OR, 2, list, 0)).asNumber()) | com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)list.get(1)).asNumber())));
            }
            case 6: {
                return new NumberValue((double)~com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_NOT, 1, list, 0)).asNumber()));
            }
            case 5: {
                return new NumberValue((double)(com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_LEFT_SHIFT, 2, list, 0)).asNumber()) << (int)(com.google.android.gms.internal.measurement.v0_2.k(evaluationContext.evaluate(list.get(1)).asNumber()) & 0x1FL)));
            }
            case 4: 
        }
        // Case 4 falls through to this AND.
        return new NumberValue((double)(com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate((Value)CommandArgs.getChecked(d_2.BITWISE_AND, 2, list, 0)).asNumber()) & com.google.android.gms.internal.measurement.v0_2.e(evaluationContext.evaluate(list.get(1)).asNumber())));
    }
}

/*
 * Runs a stack calculator. The factory methods hand out Runnables that each capture this
 * controller. When run, such a Runnable pops operands from the operand stack provided by
 * OperatorBase, applies one operation and pushes the result. applyBinary and applyUnary are the
 * shared pop-apply-push paths. The remaining Runnables read or replace two pieces of state: an int
 * scale and an IntHolder built from it. Creating a Runnable does nothing, so the stack must hold
 * the needed operands at the moment run() is called.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.IntHolder;
import com.aspose.imaging.internal.functional.FunctionTypes;

public class CalculatorController extends OperatorBase {
    /**
     * Built from scale in the constructor and again in reloadState, each time right after scale is
     * set, so the two stay in step.
     */
    private IntHolder valueHolder;

    private int scale;

    public CalculatorController() {
        // Scale is read first because the holder is built from it on the next line.
        scale = readDefaultScale();
        valueHolder = createHolder(scale);
    }

    public final Runnable createAdd() {
        return new AddRunnable(this);
    }

    public final Runnable createBinaryK() {
        return new BinaryKRunnable(this);
    }

    public final Runnable createBinaryP() {
        return new BinaryPRunnable(this);
    }

    public final Runnable createBinaryR() {
        return new BinaryRRunnable(this);
    }

    public final Runnable createBinaryT() {
        return new BinaryTRunnable(this);
    }

    public final Runnable createBinaryV() {
        return new BinaryVRunnable(this);
    }

    public final Runnable createUnaryX() {
        return new UnaryXRunnable(this);
    }

    public final Runnable createUnaryZ() {
        return new UnaryZRunnable(this);
    }

    public final Runnable createFunctionB() {
        return new DoubleFunctionBRunnable(this);
    }

    public final Runnable createFloor() {
        return new FloorRunnable(this);
    }

    public final Runnable createFunctionD() {
        return new DoubleFunctionDRunnable(this);
    }

    public final Runnable createFunctionE() {
        return new DoubleFunctionERunnable(this);
    }

    public final Runnable createSqrt() {
        return new SqrtRunnable(this);
    }

    public final Runnable createPower() {
        return new PowerRunnable(this);
    }

    public final Runnable createUnaryA() {
        return new UnaryARunnable(this);
    }

    public final Runnable createUnaryC() {
        return new UnaryCRunnable(this);
    }

    public final Runnable createBinaryE() {
        return new BinaryERunnable(this);
    }

    public final Runnable createUnaryG() {
        return new UnaryGRunnable(this);
    }

    public final Runnable createUnaryI() {
        return new UnaryIRunnable(this);
    }

    public final Runnable postCurrentValue() {
        return new Runnable() {
            @Override
            public void run() {
                // Reads the holder when the Runnable runs, not when it was created, so an earlier
                // reload is reflected in the pushed value.
                getOperandStack().push(valueHolder.getValue());
            }
        };
    }

    public final Runnable reloadState() {
        return new Runnable() {
            @Override
            public void run() {
                // Expects an int on top of the stack when this runs. The holder is then rebuilt so
                // it matches the new scale.
                scale = getOperandStack().popInt();
                valueHolder = createHolder(scale);
            }
        };
    }

    public final Runnable postScale() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(scale);
            }
        };
    }

    private static int readDefaultScale() {
        return DateTimeValue.current().getIntValue();
    }

    private static IntHolder createHolder(int scale) {
        return new IntHolder(scale);
    }

    <T> void applyBinary(FunctionTypes.BinaryFunction<Double, Double, T> op) {
        // the right operand is on top of the stack
        double arg2 = getOperandStack().popDouble();
        // The left operand sits under the right one. With 5 pushed and then 3, arg1 is 5 and arg2
        // is 3, so AddOperation pushes 8.
        double arg1 = getOperandStack().popDouble();
        getOperandStack().push(op.apply(arg1, arg2));
    }

    void applyUnary(FunctionTypes.OperatorNamesProvider<Double, Double> op) {
        // Pops exactly one double. For example, with 2.7 on top, FloorOperation pushes 2.0 in its
        // place.
        double arg = getOperandStack().popDouble();
        getOperandStack().push(op.apply(arg));
    }
}

/*
 * Routes each operand either to execution or onto the context's object list. A name is looked up
 * in the resource table, which throws when the name is missing, and its value goes through the
 * same dispatch unless the name is literal. Other operands are tried in turn as an operator to
 * execute, a procedure array to run through the interpreter, and a string to execute. Anything
 * none of these accepts is pushed, and strings and names are copied first.
 */
package com.aspose.imaging.internal.psinterpreter;

import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.asyncdelegates.OperatorNamesProvider;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsObject;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.util.TypeUtils;

/**
 * Visits operands and performs functional operations (run procedures
 * and calls functional operators, get the values from the dictionaries).
 */
public class OperandProcessor {
    private final ProcessingContext context;

    /**
     * A null context throws here, so the other methods use it without checks.
     */
    public OperandProcessor(final ProcessingContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }

        this.context = context;
    }

    /**
     * fromOperator controls flagged arrays: a flagged procedure arriving with fromOperator false
     * is pushed, not run, while an unflagged valid array runs either way.
     */
    public final void processOperand(final Object operand, final boolean fromOperator) {
        if (operand == null) {
            throw new ArgumentNullException("operand");
        }

        if (ValueConverter.isInstance2(operand, PsName.class)) {
            PsName name = (PsName) operand;
            processName(name);
        } else if (!tryProcess(operand, fromOperator)) {
            emitOperand(operand);
        }
    }

    /**
     * A name that is neither valid nor literal is pushed without lookup. Otherwise the found value
     * is dispatched with fromOperator true, so a flagged procedure bound to the name runs. A null
     * value or a literal name pushes the value itself, not the name.
     */
    private void processName(final PsName name) {
        if (!name.isValid() && !name.isLiteral()) {
            emitOperand(name);
            return;
        }

        Object[] value = {null};
        if (!context.getResourceTable().tryGetValue(name.getName(), value)) {
            throw new ApplicationException(StringExtensions.format("Unknown name '{0}'", new Object[]{name.getName()}));
        }

        Object actualValue = value[0];
        if (actualValue == null || name.isLiteral() || !tryProcess(actualValue, true)) {
            emitOperand(actualValue);
        }
    }

    /**
     * The first check that accepts the operand executes it and short-circuits the rest, so
     * operators win over arrays and arrays win over strings.
     */
    private boolean tryProcess(final Object operand, final boolean fromOperator) {
        return tryProcessMarker(operand) || tryProcessLiteral(operand, fromOperator) || tryProcessOperator(operand);
    }

    private static boolean tryProcessMarker(final Object operand) {
        return TypeUtils.tryConvertAndApply(PsOperator.class, operand, new Action<PsOperator>() {
            @Override
            public void invoke(PsOperator op) {
                op.execute();
            }
        });
    }

    private boolean tryProcessLiteral(final Object operand, final boolean fromOperator) {
        return tryApply(PsArray.class,
                operand,
                new OperatorNamesProvider<PsArray, Boolean>() {
                    @Override
                    public Boolean invoke(PsArray op) {
                        return (fromOperator || !op.getFlag());
                    }
                },
                new Action<PsArray>() {
                    @Override
                    public void invoke(PsArray op) {
                        context.getInterpreter().executeProcedure(op);
                    }
                });
    }

    /**
     * Any valid string is executed, because the predicate always accepts.
     */
    private boolean tryProcessOperator(final Object operand) {
        return tryApply(PsString.class,
                operand,
                new OperatorNamesProvider<PsString, Boolean>() {
                    @Override
                    public Boolean invoke(PsString op) {
                        return true;
                    }
                },
                new Action<PsString>() {
                    @Override
                    public void invoke(PsString op) {
                        context.getInterpreter().executeString(op);
                    }
                });
    }

    /**
     * Returns false without acting when the operand is not of the given type, reports itself
     * invalid or is rejected by the predicate; it returns true only after process has run.
     */
    private static <T extends PsObject> boolean tryApply(
            final Class<T> type,
            final Object operand,
            final OperatorNamesProvider<T, Boolean> canBeProcessed,
            final Action<T> process) {
        if (!ValueConverter.isInstance2(operand, type)) {
            return false;
        }

        PsObject op = (PsObject) operand;
        if (!op.isValid() || !canBeProcessed.invoke((T) op)) {
            return false;
        }

        process.invoke((T) op);
        return true;
    }

    /**
     * Strings and names are pushed through their copy method. Every other operand, including a
     * null value from a name lookup, is pushed as the same reference.
     */
    private void emitOperand(final Object operand) {
        if (operand instanceof PsString) {
            context.getObjectList().push(((PsString) operand).copy());
            return;
        }

        if (operand instanceof PsName) {
            context.getObjectList().push(((PsName) operand).copy());
            return;
        }

        context.getObjectList().push(operand);
    }
}

package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.postscript2.PsScanner;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Control operators: executing values, conditionals, loops and execution
 * control requests.
 */
public class ValueDispatchOps extends OperatorBase {

    // -------------------------------------------------------------------------
    // Public factory methods
    // -------------------------------------------------------------------------

    /**
     * Operator factory: Dispatches based on the type of the top object on the
     * operand stack.
     * <p>Pops: any value.</p>
     * <p>If PsString: executes it when valid, otherwise pushes it back.</p>
     * <p>If PsArray: executes it.</p>
     * <p>If PsOperator: executes the operator.</p>
     * <p>If PsScanner: executes it.</p>
     * <p>Otherwise: executes a one-element list holding the value.</p>
     */
    public final Runnable createDispatchAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The checks run in this order and the first match wins. Any unmatched value is
                // wrapped in a one-element list and executed.
                Object value = getOperandStack().popObject();
                if (ValueConverter.isInstance2(value, PsString.class)) {
                    handleBuffer((PsString) value);
                } else if (ValueConverter.isInstance2(value, PsArray.class)) {
                    setContext((PsArray) value);
                } else if (ValueConverter.isInstance2(value, PsOperator.class)) {
                    executeCommand((PsOperator) value);
                } else if (ValueConverter.isInstance2(value, PsScanner.class)) {
                    pushDocument((PsScanner) value);
                } else {
                    pushValue(value);
                }
            }
        };
    }

    /**
     * Operator factory: Conditional execution.
     * <p>Pops: block (PsArray), condition (Boolean).</p>
     * <p>If the condition is true: executes the block.</p>
     */
    public final Runnable createConditionalPushAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The block is topmost and the condition beneath it. A non-Boolean condition
                // throws ClassCastException. When the condition is false, both operands are
                // consumed and nothing runs.
                PsArray block = (PsArray) getOperandStack().popObject();
                if ((boolean) getOperandStack().popObject()) {
                    getRenderState().execute(block);
                }
            }
        };
    }

    /**
     * Operator factory: Conditional selection between two blocks.
     * <p>Pops: elseBlock (PsArray), thenBlock (PsArray), condition (Boolean).</p>
     * <p>Executes the selected block.</p>
     */
    public final Runnable createSelectAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The else block is topmost, then the then block, then the condition. Both blocks
                // are always popped, whichever one runs.
                PsArray sliceElse = (PsArray) getOperandStack().popObject();
                PsArray sliceThen = (PsArray) getOperandStack().popObject();
                Boolean flag = ((Boolean) getOperandStack().popObject()).booleanValue();
                getRenderState().execute(flag ? sliceThen : sliceElse);
            }
        };
    }

    /**
     * Operator factory: Runs a callback through a counted loop of the loop runner.
     * <p>Pops: callback (PsArray), then three Integers.</p>
     */
    public final Runnable createMoveRangeAction() {
        // Pop order and the forRange arguments are handled in MoveRangeTask.
        return new MoveRangeTask(this);
    }

    /**
     * Operator factory: Runs a callback through a counted loop starting at zero.
     * <p>Pops: callback (PsArray), n (Integer).</p>
     */
    public final Runnable createCopyRangeAction() {
        // Pops the callback, then n, and passes 0, n, 1 and false to forRange.
        return new CopyRangeTask(this);
    }

    /**
     * Operator factory: Runs a callback through the loop runner.
     * <p>Pops: callback (PsArray).</p>
     */
    public final Runnable createFlushAction() {
        // FlushTask re-executes the callback on each loop pass.
        return new FlushTask(this);
    }

    /**
     * Operator factory: Requests an exit from the execution control.
     */
    public final Runnable createBeginBatchAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Only records the request with the execution control. The operand stack is left
                // untouched.
                getRenderState().getExecutionControl().requestExit();
            }
        };
    }

    /**
     * Operator factory: Requests a stop from the execution control.
     */
    public final Runnable createEndBatchAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Only records the request. isStopped, as read by createSaveAndCheckAction, is
                // where a stop is observed.
                getRenderState().getExecutionControl().requestStop();
            }
        };
    }

    /**
     * Operator factory: Executes a callback and reports whether it was stopped.
     * <p>Pops: callback (PsArray).</p>
     * <p>Pushes: boolean.</p>
     */
    public final Runnable createSaveAndCheckAction() {
        return new Runnable() {
            @Override
            public void run() {
                PsArray callback = (PsArray) getOperandStack().popObject();
                // isStopped is read after execute returns, so the boolean lands above anything the
                // callback left on the stack.
                getRenderState().execute(callback);
                getOperandStack().pushValue(getRenderState().getExecutionControl().isStopped());
            }
        };
    }

    /**
     * Operator factory: Not implemented; throws NotImplementedException.
     */
    public final Runnable createUnsupportedInputAction() {
        return new Runnable() {
            @Override
            public void run() {
                throw new NotImplementedException();
            }
        };
    }

    /**
     * Operator factory: Not implemented; throws NotImplementedException.
     */
    public final Runnable createUnsupportedOutputAction() {
        return new Runnable() {
            @Override
            public void run() {
                throw new NotImplementedException();
            }
        };
    }

    /**
     * Operator factory: Requests a quit from the execution control.
     */
    public final Runnable createEndTransactionAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Only records the quit request. The operand stack is left untouched.
                getRenderState().getExecutionControl().requestQuit();
            }
        };
    }

    /**
     * Operator factory: Not implemented; throws NotImplementedException.
     */
    public final Runnable createUnsupportedStateAction() {
        return new Runnable() {
            @Override
            public void run() {
                throw new NotImplementedException();
            }
        };
    }

    // -------------------------------------------------------------------------
    // Helper methods
    // -------------------------------------------------------------------------

    private void handleBuffer(PsString buffer) {
        // An invalid PsString is not executed. It goes back onto the operand stack unchanged.
        if (buffer.isValid()) {
            getRenderState().execute(buffer);
        } else {
            getOperandStack().pushValue(buffer);
        }
    }

    private void setContext(PsArray array) {
        getRenderState().execute(array);
    }

    private void executeCommand(PsOperator command) {
        // The operator runs directly rather than through the render state, unlike the other
        // branches.
        command.execute();
    }

    private void pushDocument(PsScanner document) {
        getRenderState().execute(document);
    }

    /**
     * Despite its name, this method executes a one-element list holding the value instead of
     * pushing the value onto the operand stack.
     */
    private void pushValue(Object value) {
        List<Object> values = new List<Object>();
        values.addItem(value);
        getRenderState().execute(values);
    }
}

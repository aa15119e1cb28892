/*
 * Runs each program step as an ExtendedOperation built by prepareProgram, pushing text to the
 * operator hook or a number onto the operand stack. When the hook is an ActivatableNode, it is
 * switched off for the step. If nothing reactivates it, the source bytes the step advanced over
 * are copied to the hook's parent.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.TypeChecks;

public class DefaultInterpreter extends PostScriptInterpreter {
    @Override
    protected void runStep(Operation step) {
        ExtendedOperation current = (ExtendedOperation) step;
        ActivatableNode active = TypeChecks.as(this.getOperatorHook(), ActivatableNode.class);
        // Read before the switch, so the byte range the step consumes can be measured.
        int prev = current.getLength();
        if (active != null) {
            active.setActive(false);
        }

        // Kinds other than 0, 1 and 2 push nothing.
        switch (current.getKind()) {
            case 0: {
                String text = current.getText();
                if (text == null) {
                    this.reportUnsupported(text);
                    break;
                }

                this.getOperatorHook().push(text);
                break;
            }
            case 1:
                this.operandStack.push(current.getFirst());
                break;
            case 2:
                this.operandStack.push(current.getSecond());
                break;
        }

        int end = current.getLength();
        // Bytes from prev up to end are forwarded one at a time; if the length did not grow,
        // nothing is written.
        if (active != null && !active.isActive()) {
            for (int i = prev; i < end; i++) {
                active.getParent().writeByte(current.getSource().getByte(i));
            }
        }
    }

    @Override
    protected Operation prepareProgram(Program program) {
        return new ExtendedOperation(program);
    }
}

/*
 * Builds and installs fonts through the operand stack. createNamedObject turns a popped name into
 * a FontInfo, setStateValue sets its size in place and pushes it back, and setFont pops it into
 * the current graphics state, so they are meant to run in that order. removeSecondOperand drops
 * the operand under the top, and noOp returns the shared no-op action.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.graphicsstate.FontInfo;

/**
     * The ObjectOperators class has access to operand stack, dictionary stack and graphics state stack.
     */
    public class ObjectOperators extends OperatorBase
    {
        public final Runnable removeSecondOperand()
        {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    // Drops the operand beneath the top: "a b" becomes "b".
                    final Object obj = getOperandStack().popObject();
                    getOperandStack().popObject();
                    getOperandStack().push(obj);
                }
            };
        }

        public final Runnable createNamedObject()
        {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    // Only the font name is set from the popped string; the other FontInfo fields
                    // keep their defaults.
                    FontInfo info = new FontInfo();
                    info.setFontName(getOperandStack().popString());
                    getOperandStack().push(info);
                }
            };
        }

        public final Runnable setStateValue()
        {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    final OperandStack stack = getOperandStack();
                    // The stack reads "font size"; the size is popped first, and the same FontInfo
                    // is updated and pushed back.
                    int fontSize = stack.popInt();
                    FontInfo font = (FontInfo)stack.popObject();
                    font.setFontSize(fontSize);
                    stack.push(font);
                }
            };
        }

        public final Runnable noOp()
        {
            return noOpAction;
        }

        public final Runnable setFont()
        {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    // A top operand that is not a FontInfo throws ClassCastException.
                    getOperandFactory().getCurrentState().setFont((FontInfo)getOperandStack().popObject());
                }
            };
        }
    }

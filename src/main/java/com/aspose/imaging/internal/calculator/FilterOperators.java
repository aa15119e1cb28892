/*
 * Builds Runnable operators that move dictionaries between the operand stack and the render
 * state's dictionary holder. One pops the top operand, casts it to PsDictionary and stores it;
 * another pushes the stored dictionary back. The other two drop the top operand or push a new
 * empty PsDictionary. A non-dictionary operand fails the cast with ClassCastException.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsDictionary;

public class FilterOperators extends OperatorBase {
    
    public final Runnable applyDataSet() {
        return new Runnable() {
            @Override
            public void run() {
                getRenderState().getDictionaryHolder().setDictionary((PsDictionary) getOperandStack().pop());
            }
        };
    }

    public final Runnable getDataSet() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getRenderState().getDictionaryHolder().getDictionary());
            }
        };
    }

    public final Runnable discardOperand() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().pop();
            }
        };
    }

    public final Runnable pushDataSet() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsDictionary());
            }
        };
    }
}

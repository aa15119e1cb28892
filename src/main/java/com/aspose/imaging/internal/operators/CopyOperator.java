/*
 * Accepts the copy operator only when the operand at position 0 passes verifyAt with a predicate
 * that rejects PsArray and PsString values; ArrayOperator and SequenceOperator check copy for
 * those types.
 */
package com.aspose.imaging.internal.operators;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.stacks.OperandStack;

public class CopyOperator extends Operator {
    @Override
    public boolean accepts(String operatorName, OperandStack operands) {
        return operatorName.equals("copy") && operands.verifyAt(0, new AsyncFuncDelegates.OperatorNamesProvider() {
      public Boolean test(Object value) {
        return isPlainObject(value);
      }

      @Override
      public Object invoke(Object param) {
        return test(param);
      }
    });
    }

    private static boolean isPlainObject(Object o) {
        return !ValueConverter.isInstance2(o, PsArray.class) && !ValueConverter.isInstance2(o, PsString.class);
    }
}

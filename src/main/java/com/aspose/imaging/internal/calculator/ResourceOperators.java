/*
 * resolveFontReferences pops an array and replaces each valid PsName element with the PsOperator
 * stored under that name. A replacement happens only when the dictionary found for the name equals
 * the graphics state's object cache and the entry is a PsOperator; every other element stays as it
 * was. resolveElement, resolveObject and resolveFontName form the chain, passing results back
 * through one-element arrays used as out parameters. The other operators push fixed values.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.lang.TypeUtils;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.postscript2.PsString;

/**
 * The ResourceOperators class has access to operand stack, dictionary stack and graphics state stack.
 */
public class ResourceOperators extends OperatorBase {
    public final Runnable resolveFontReferences() {
        return new Runnable() {
            @Override
            public void run() {
                // The array is changed in place and not pushed back.
                PsArray arr = (PsArray) getOperandStack().popReference();
                resolveElements(arr);
            }
        };
    }

    public final Runnable pushVersionOne() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsString("1"));
            }
        };
    }

    public final Runnable pushInterpreterName() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsString("Aspose Imaging PostScript Interpreter"));
            }
        };
    }

    public final Runnable pushNull() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes a Java null rather than a PsNull object.
                getOperandStack().push((Object) null);
            }
        };
    }

    private void resolveElements(PsArray arr) {
        for (int i = 0; i < arr.size(); i++) {
            resolveElement(arr, i);
        }
    }

    private void resolveElement(PsArray arr, int index) {
        // Serves as an out parameter: resolveObject fills slot 0 when it returns true.
        final PsOperator[] op = new PsOperator[1];
        if (resolveObject(arr.getItem(index), op)) {
            arr.setItem(index, op[0]);
        }
    }

    private boolean resolveObject(Object obj, PsOperator[] op) {
        // Slot 0 is cleared first, so a non-name or an invalid name leaves null behind.
        op[0] = null;
        PsName name = TypeUtils.tryCast(obj, PsName.class);
        return name != null && name.isValid() && resolveFontName(name.getName(), op);
    }

    private boolean resolveFontName(String name, PsOperator[] op) {
        final PsDictionary[] resources = new PsDictionary[]{null};
        // tryFindDictionary fills resources[0]; because of short-circuit evaluation, the equals
        // check runs only when a dictionary was found.
        boolean isFontResource =
                getGraphicsState().tryFindDictionary(name, resources)
                        && getGraphicsState().getObjectCache().equals(resources[0]);
        PsDictionary res = resources[0];
        if (isFontResource) {
            // tryCast gives null when the entry is not a PsOperator, and then the array element is
            // left unchanged.
            op[0] = TypeUtils.tryCast(res.get(name), PsOperator.class);
            if (op[0] != null) {
                return true;
            }
        }

        op[0] = null;
        return false;
    }
}

/*
 * Represents a CSS function call as a name plus an ordered array of argument values, and renders
 * it in function syntax. Equality compares the name and the arguments one by one. The argument
 * array is stored and returned here without copying, so callers share it; setting the text always
 * throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import java.util.Arrays;

public class FunctionValue extends CssValue {
    public FunctionValue(String name, CssValue... args) {
        super((short) 3);

        this.name = name;
        this.args = args;
    }

    private String name;

    private CssValue[] args;

    public final String getName() {
        return name;
    }

    public final CssValue[] getArgs() {
        return args;
    }

    @Override
    public String getCssText() {
        StringAccumulator sb = new StringAccumulator();
        // Produces name(a, b, c): the first argument is written alone and each later one is
        // preceded by ", ", so there is no trailing separator; with no arguments the result is
        // just name().
        sb.append(name).appendChar('(');
        if (args.length != 0) {
            sb.append(args[0].getCssText());
            for (int i = 1; i < args.length; i++)
                sb.append(", ").append(args[i].getCssText());
        }

        sb.appendChar(')');
        return sb.toString();
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 9);
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        FunctionValue c1 = TypeChecks.castAs(value, FunctionValue.class);
        // When the cast gives null the values are unequal, and the same instance is equal without
        // further checks; otherwise the argument arrays must have the same length and
        // pairwise-equal elements in the same order.
        if (ObjectHelper.referenceEquals(null, c1) )
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // Names and arguments are both compared.
        return StringUtil.areEqual( this.name, c1.name ) && Arrays.equals( this.args, c1.args );
    }
}

/*
 * Holds two primitive values under the fixed kind 29 and renders them separated by a space; the
 * second value may be null. The public fields can be reassigned after construction.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssPair;
import com.aspose.slides.internal.cssom.CssPrimitiveValue;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public class PairValue extends PrimitiveValue {
    public PairValue(CssPrimitiveValue l, CssPrimitiveValue r) {
        super((short) 29);
        this.first = l;
        this.second = r;
    }

    public static PairValue of(CssPrimitiveValue a, CssPrimitiveValue b) {
        return new PairValue(a, b);
    }

    public CssPrimitiveValue first;
    public CssPrimitiveValue second;

    @Override
    public String getCssText() {
        StringAccumulator sb = new StringAccumulator();
        sb.append(this.first.getCssText());
        // A null second value drops both itself and the separating space, so only the first
        // value's text is written; first must not be null.
        if (second != null)
            sb.append(StringUtil.concat(" ", second.getCssText()));
        return sb.toString();
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }

    @Override
    public CssPair getPair() {
        // Builds a new CssPair from the current fields on every call, so a later reassignment of
        // first or second shows up in the next pair.
        return new CssPair(first, second);
    }
}

/*
 * Passes both its CSS text and its equality through to an inner CssValue, so two wrappers are
 * equal when their wrapped values are. Setting the text always throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;

public class WrapperValue extends CssValue {
    private CssValue wrapped;

    @Override
    public String getCssText() {
        return wrapped.getCssText();
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 9);
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        WrapperValue c1 = TypeChecks.castAs(value, WrapperValue.class);
        if (ObjectHelper.referenceEquals(null, c1))
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // Equality is decided by the wrapped value's own equals, not by identity.
        return wrapped.equals(c1.wrapped);
    }
}

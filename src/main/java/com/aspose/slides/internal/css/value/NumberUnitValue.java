/*
 * Pairs a float with a free-form unit string under the fixed kind 18. It renders as the number
 * followed by the unit, and compares by kind, number and unit. Setting the text always throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ShortHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class NumberUnitValue extends PrimitiveValue {
    public NumberUnitValue(float number, String unit) {
        super((short) 18);

        this.number = number;
        this.unit = unit;
    }

    @Override
    public String getCssText() {
        // The unit string is appended right after the formatted number with no space, so 3 with
        // "vw" gives the formatted 3 followed by "vw".
        return StringUtil.concat(SingleHelper.toStringWith(this.number, CssDocument.DEFAULT_FORMAT), this.unit);
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }

    private float number;
    private String unit;

    @Override
    public float getNumber(short unit) {
        return number;
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        NumberUnitValue c1 = TypeChecks.castAs(value, NumberUnitValue.class);
        // Objects.equals treats two null units as equal, and a null unit against a non-null unit
        // as unequal.
        if (ObjectHelper.referenceEquals(null, c1))
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // Equality compares kind, number and unit string.
        return (ShortHelper.areEqual(getKind(), c1.getKind()) && SingleHelper.areEqual(this.number, c1.number)
                && java.util.Objects.equals(this.unit, c1.unit));
    }
}

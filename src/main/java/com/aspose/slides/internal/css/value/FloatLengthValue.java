/*
 * Holds a float number with a unit chosen by index into a fixed table of CSS unit suffixes, and
 * renders the pair as CSS text. The unit index goes to the PrimitiveValue base as the kind and is
 * also kept here for the suffix lookup, so equality works through the kind. Setting the text
 * always throws.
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

public class FloatLengthValue extends PrimitiveValue {
    public FloatLengthValue(float number, short unitIndex) {
        super(unitIndex);

        this.number = number;
        this.unitIndex = unitIndex;
    }

    public static FloatLengthValue of(float number, short unitIndex) {
        return new FloatLengthValue(number, unitIndex);
    }

    /**
     * Read at unitIndex - 1, so valid indices run from 1 to 18; the first and last entries add no
     * suffix.
     */
    final protected static String[] units = new String[]{StringUtil.Empty, "%", "em", "ex", "px", "cm", "mm", "in",
            "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", StringUtil.Empty};

    @Override
    public String getCssText() {
        // Formats the number with the document default format and appends the suffix; for example,
        // unitIndex 5 reads units[4] and yields the number followed by "px".
        return StringUtil.concat(SingleHelper.toStringWith(this.number, CssDocument.DEFAULT_FORMAT),
                units[this.unitIndex - 1]);
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }

    private float number;
    private short unitIndex;

    @Override
    public float getNumber(short unit) {
        return number;
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        FloatLengthValue c1 = TypeChecks.castAs(value, FloatLengthValue.class);
        if (ObjectHelper.referenceEquals(null, c1))
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // The unit index is not compared directly; it takes part only through getKind, together
        // with the number.
        return (ShortHelper.areEqual(getKind(), c1.getKind()) && SingleHelper.areEqual(this.number, c1.number));
    }
}

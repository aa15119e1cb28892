/*
 * Stores an int number with a unit index into a fixed suffix table, and reads it back as CSS text,
 * as a float or as an int. Equality needs the same kind and number. The unit index also serves as
 * the base-class kind, and setting the text always throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ShortHelper;
import com.aspose.slides.ms.System.StringUtil;

public class IntLengthValue extends PrimitiveValue {
    public IntLengthValue(int number, short unitIndex) {
        super(unitIndex);

        this.number = number;
        this.unitIndex = unitIndex;
    }

    /**
     * Read at unitIndex - 1, so indices 1 to 18 are valid; index 2 gives "%", and index 1 or 18
     * adds nothing.
     */
    final protected static String[] units = new String[]{StringUtil.Empty, "%", "em", "ex", "px", "cm", "mm", "in",
            "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", StringUtil.Empty};

    @Override
    public String getCssText() {
        // For number 12 with unitIndex 4, this reads units[3] and gives the formatted 12 followed
        // by "ex".
        return StringUtil.concat(IntegerHelper.toStringWith(this.number, CssDocument.DEFAULT_FORMAT),
                units[this.unitIndex - 1]);
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }

    private int number;
    private short unitIndex;

    @Override
    public float getNumber(short unit) {
        return number;
    }

    @Override
    public int getIntNumber(short unit) {
        return number;
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        IntLengthValue c1 = TypeChecks.castAs(value, IntLengthValue.class);
        if (ObjectHelper.referenceEquals(null, c1) )
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // IntegerHelper compares the stored ints, and kind equality stands in for the unit.
        return (ShortHelper.areEqual(getKind(), c1.getKind()) && IntegerHelper.areEqual(this.number, c1.number));
    }
}

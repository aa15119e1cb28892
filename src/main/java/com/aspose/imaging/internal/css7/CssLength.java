/*
 * Holds a float CSS quantity with a unit type code that picks its text suffix, and formats the
 * number with StyleResolver.culture. getFloatValue returns the stored float whatever unit is
 * requested, and getIntValue is left to the base class, so it throws. Equality needs the same
 * primitive type and FloatConverter.areEqual on the values.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.convert.FloatUtils;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.dom.DomException;

public class CssLength extends AbstractPrimitiveValue {
    private final float value;
    private final short unitType;
    /**
     * Uses the same table as CssIntLength, indexed by unit type minus one: unit 1 gives no suffix,
     * unit 5 gives "px" and unit 8 gives "in".
     */
    protected static final String[] LENGTH_UNITS = new String[]{StringUtils2.EMPTY, "%", "em", "ex", "px", "cm", "mm", "in",
            "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", StringUtils2.EMPTY, "emr",
            "ch"};

    public CssLength(float value, short unitType) {
        super(unitType);
        this.value = value;
        this.unitType = unitType;
    }

    public static CssLength of(float value, short unitType) {
        return new CssLength(value, unitType);
    }

    @Override
    public float getFloatValue(short unitType) {
        return this.value;
    }

    @Override
    public String toCssString() {
        String resStr = StringUtils2.concat(new String[]{FloatConverter.toString(this.value, StyleResolver.culture), LENGTH_UNITS[this.unitType - 1]});
        return resStr;
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssLength)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssLength other = (CssLength) obj;
        return getPrimitiveType() == other.getPrimitiveType() && FloatConverter.areEqual(this.value, other.value);
    }

    public int hashCode() {
        // Combines the base hash with the unit shifted into the upper bits, XORed with the float's
        // hash.
        return super.hashCode() | (this.unitType << 16 ^ FloatUtils.getHashCode(this.value));
    }

}

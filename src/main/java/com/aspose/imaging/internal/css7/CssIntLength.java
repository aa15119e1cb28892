/*
 * Holds an integer CSS quantity with a unit type code that selects its text suffix. Both numeric
 * getters return the stored integer and ignore the requested unit, so no conversion between units
 * happens. Equality compares primitive type and value, and parsing throws DomException code 15.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.dom.DomException;

public class CssIntLength extends AbstractPrimitiveValue {
    private final int value;
    private final short unitType;
    /**
     * Indexed by unit type minus one, so codes 1 to 20 are valid; e.g. unit 5 maps to "px" and
     * unit 2 to "%", while units 1 and 18 give no suffix.
     */
    protected static final String[] UNITS = new String[]{StringUtils2.EMPTY, "%", "em", "ex", "px", "cm", "mm", "in",
            "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", StringUtils2.EMPTY, "emr",
            "ch"};

    public CssIntLength(int value, short unitType) {
        super(unitType);
        this.value = value;
        this.unitType = unitType;
    }

    public static CssIntLength of(int value, short unitType) {
        return new CssIntLength(value, unitType);
    }

    @Override
    public float getFloatValue(short unitType) {
        return this.value;
    }

    @Override
    public int getIntValue(short unitType) {
        return this.value;
    }

    @Override
    public String toCssString() {
        String resStr = StringUtils2.concat(new String[]{IntFormatter.toString(this.value, StyleResolver.culture), UNITS[this.unitType - 1]});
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
        if (!(obj instanceof CssIntLength)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssIntLength other = (CssIntLength) obj;
        return (ShortFormatter.areEqual(getPrimitiveType(), other.getPrimitiveType())) && (IntFormatter.areEqual(this.value, other.value));
    }

    public int hashCode() {
        // Packs the unit into the upper 16 bits and ORs in the value, e.g. unit 5 and value 10
        // give 0x5000A.
        return ((this.unitType << 16) | this.value);
    }

}

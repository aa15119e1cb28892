/*
 * Holds a resolution value whose primitive type is 18 in every case, while a separate unit code
 * from 28 to 30 selects the suffix and drives conversion. getFloatValue returns the stored value
 * when asked for its own unit and converts through ResolutionConverter only between codes 28 and
 * 30. Every other request throws DomException code 15.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.convert.FloatUtils;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.dom.DomException;

public class CssResolution extends AbstractPrimitiveValue {
    /**
     * Indexed by unit code minus 28, so 28 is "dpi", 29 is "dpcm" and 30 is "dppx"; any code
     * outside 28 to 30 makes toCssString throw an index error.
     */
    protected static final String[] RESOLUTION_UNITS = new String[]{"dpi", "dpcm", "dppx"};
    private final float value;
    private final short unitType;

    public CssResolution(float value, short unitType) {
        super((short) 18);
        this.value = value;
        this.unitType = unitType;
    }

    @Override
    public String toCssString() {
        String resStr = StringUtils2.concat(new String[]{FloatConverter.toString(this.value, StyleResolver.culture), RESOLUTION_UNITS[this.unitType - 28]});
        return resStr;
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

    @Override
    public float getFloatValue(short unitType) {
        if (unitType == this.unitType) {
            return this.value;
        }
        // unit 28 is dpi, unit 30 is dppx
        switch (this.unitType) {
            case 28:
                if (unitType == 30) {
                    return ResolutionConverter.dpiToDppx(this.value);
                }
                break;
            case 30:
                if (unitType == 28) {
                    return ResolutionConverter.dppxToDpi(this.value);
                }
                break;
        }
        throw new DomException(15);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssResolution other = (CssResolution) obj;
        // The unit code is compared separately because every unit shares primitive type 18, so the
        // same number in dpi and in dppx does not count as equal.
        return (ShortFormatter.areEqual(getPrimitiveType(), other.getPrimitiveType())) && (this.unitType == other.unitType) && (FloatConverter.areEqual(this.value, other.value));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssResolution)) {
            return false;
        }
        return isEqualValue((CssResolution) obj);
    }

    public int hashCode() {
        return (super.hashCode()) | ((this.unitType << 16) | FloatUtils.getHashCode(this.value));
    }

}

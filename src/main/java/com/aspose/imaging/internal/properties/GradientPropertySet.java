/*
 * Reads gradient properties from a PropertyContainer. Start, end and midpoint come back as option
 * values, and a stop count and an angle are taken from unit values.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSet13;
import com.aspose.imaging.internal.codes.OptionSet14;
import com.aspose.imaging.internal.codes.OptionSet15;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;

public class GradientPropertySet extends StyleAccessor {
    public GradientPropertySet(PropertyContainer container) {
        super(container);
    }

    public OptionSet13 getStart() {
        return getValue(CssPropertyId.START, OptionSet13.class);
    }

    public OptionSet14 getEnd() {
        return getValue(CssPropertyId.END, OptionSet14.class);
    }

    public OptionSet15 getMidpoint() {
        return getValue(CssPropertyId.MIDPOINT, OptionSet15.class);
    }

    /**
     * The stop count is the STOPS unit value read as a float and converted to int by
     * ValueConverter. A fractional stored value is therefore not returned as it is.
     */
    public int getStops() {
        return ValueConverter.toInt(getUnitValue(CssPropertyId.STOPS).floatValue());
    }

    public float getAngleValue() {
        return getUnitValue(CssPropertyId.ANGLE_VALUE).floatValue();
    }
}

/*
 * Reads the first group of channel properties (count, index and offset) over a PropertyContext.
 * The constructor is package-private, so instances come only from this package, for example from
 * ChannelPropertySet.getSubsetA.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.ChannelValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;

public class ChannelSubsetA extends StyleAccessor {
    ChannelSubsetA(PropertyContext context) {
        super(context);
    }

    /**
     * The COUNT entry comes back as a unit value. It is taken as a float and then converted to int
     * by ValueConverter.
     */
    public int getCount() {
        return ValueConverter.toInt(getUnitValue(CssPropertyId.COUNT).floatValue());
    }

    public ChannelValue getIndex() {
        return getValue(CssPropertyId.INDEX, ChannelValue.class);
    }

    public AutoLength getOffsetA() {
        return getUnitValue(CssPropertyId.OFFSET_A);
    }
}

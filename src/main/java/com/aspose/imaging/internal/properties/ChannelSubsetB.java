/*
 * Mirrors ChannelSubsetA for the second group of channel properties, reading the COUNT_B, INDEX_B
 * and OFFSET_B ids. ChannelPropertySet.getSubsetB creates it over its own context.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.ChannelValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;

public class ChannelSubsetB extends StyleAccessor {
    ChannelSubsetB(PropertyContext context) {
        super(context);
    }

    /**
     * Applies the same float-to-int conversion as ChannelSubsetA.getCount, through ValueConverter,
     * to COUNT_B.
     */
    public int getCountB() {
        return ValueConverter.toInt(getUnitValue(CssPropertyId.COUNT_B).floatValue());
    }

    public ChannelValue getIndexB() {
        return getValue(CssPropertyId.INDEX_B, ChannelValue.class);
    }

    public AutoLength getOffsetB() {
        return getUnitValue(CssPropertyId.OFFSET_B);
    }
}

/*
 * Reads measurement properties from a PropertyContainer and returns lengths, floats and option
 * values. The Float imported here is the codes type, which shadows java.lang.Float, so
 * getResolution returns that option type rather than a boxed number.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.Float;
import com.aspose.imaging.internal.codes.WhiteSpace;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;

public class MeasurePropertySet extends StyleAccessor {
    public MeasurePropertySet(PropertyContainer container) {
        super(container);
    }

    public AutoLength getName() {
        return getUnitValue(CssPropertyId.NAME);
    }

    public WhiteSpace getUnit() {
        return getValue(CssPropertyId.UNIT, WhiteSpace.class);
    }

    /**
     * Width and height unwrap their unit values to primitive floats, while getName keeps the
     * AutoLength wrapper.
     */
    public float getWidth() {
        return getUnitValue(CssPropertyId.WIDTH).floatValue();
    }

    public float getHeight() {
        return getUnitValue(CssPropertyId.HEIGHT).floatValue();
    }

    public Float getResolution() {
        return getValue(CssPropertyId.RESOLUTION, Float.class);
    }
}

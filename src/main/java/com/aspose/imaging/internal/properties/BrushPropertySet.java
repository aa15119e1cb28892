/*
 * Exposes brush-related style properties as typed values, read through the inherited StyleAccessor
 * lookups over the PropertyContainer passed in.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSet18;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.ListValue;

public class BrushPropertySet extends StyleAccessor {
    public BrushPropertySet(PropertyContainer container) {
        super(container);
    }

    public OptionSet18 getBrushA() {
        return getValue(CssPropertyId.BRUSH_A, OptionSet18.class);
    }

    public OptionSet18 getBrushB() {
        return getValue(CssPropertyId.BRUSH_B, OptionSet18.class);
    }

    /**
     * Builds a ListValue from the raw BRUSH_B entry. That is the same property id that getBrushB
     * reads as an OptionSet18.
     */
    public ListValue getBrushType() {
        return ListValue.create(getRawValue(CssPropertyId.BRUSH_B));
    }
}

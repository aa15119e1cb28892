/*
 * Reads stroke properties from a PropertyContainer. The join is a NamedResource built from its raw
 * value, and width and cap are typed options from getValue.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.CapValue;
import com.aspose.imaging.internal.codes.WidthValue;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.NamedResource;

public class StrokePropertySet extends StyleAccessor {
    public StrokePropertySet(PropertyContainer container) {
        super(container);
    }

    public NamedResource getJoin() {
        return NamedResource.create(getRawValue(CssPropertyId.JOIN));
    }

    /**
     * WIDTH_STROKE and CAP_STROKE are separate ids from the CAP id that TertiaryPropertySet reads
     * as an ItemList2.
     */
    public WidthValue getWidthStroke() {
        return getValue(CssPropertyId.WIDTH_STROKE, WidthValue.class);
    }

    public CapValue getCapStroke() {
        return getValue(CssPropertyId.CAP_STROKE, CapValue.class);
    }
}

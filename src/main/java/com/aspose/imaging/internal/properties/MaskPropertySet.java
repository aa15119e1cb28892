/*
 * Reads mask properties from a PropertyContainer. The mask source is a LinearGradientValue built
 * from the raw value, and two option values are read through getValue.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSet09;
import com.aspose.imaging.internal.codes.OptionSet10;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.LinearGradientValue;

public class MaskPropertySet extends StyleAccessor {
    public MaskPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * Unlike the other two getters, this one does not use getValue. It wraps the raw MASK_SOURCE
     * entry with LinearGradientValue.create.
     */
    public LinearGradientValue getMaskSource() {
        return LinearGradientValue.create(getRawValue(CssPropertyId.MASK_SOURCE));
    }

    public OptionSet09 getMaskA() {
        return getValue(CssPropertyId.MASK_A, OptionSet09.class);
    }

    public OptionSet10 getMaskB() {
        return getValue(CssPropertyId.MASK_B, OptionSet10.class);
    }
}

/*
 * Reads text properties from a PropertyContainer. The font and size are descriptors created from
 * raw values, the alignment is an OptionSetTenA option, and the text entry is an AutoLength.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetTenA;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.descriptors.ReferenceValue;
import com.aspose.imaging.internal.descriptors.SourcedValue;

public class TextPropertySet extends StyleAccessor {
    public TextPropertySet(PropertyContainer container) {
        super(container);
    }

    public ReferenceValue getFont2() {
        return ReferenceValue.create(getRawValue(CssPropertyId.FONT2));
    }

    public SourcedValue getSizeValue() {
        return SourcedValue.create(getRawValue(CssPropertyId.SIZE_VALUE));
    }

    /**
     * OptionSetTenA is the same type that QuadrantSide and ExtendedSubset use for their style
     * properties; here it is read from ALIGNMENT.
     */
    public OptionSetTenA getAlignment() {
        return getValue(CssPropertyId.ALIGNMENT, OptionSetTenA.class);
    }

    public AutoLength getText() {
        return getUnitValue(CssPropertyId.TEXT);
    }
}

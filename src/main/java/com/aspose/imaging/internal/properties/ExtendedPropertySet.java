/*
 * Reads the extended group of style properties from a PropertyContainer, with a nested
 * ExtendedSubset for the inner properties. Left and top come back as AutoLength from getUnitValue.
 * Right and bottom go through getValue with their target class. Fill is a KeywordOrValue built
 * from the raw value.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.Overflow;
import com.aspose.imaging.internal.codes.OptionSetTwoH;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.descriptors.KeywordOrValue;

public class ExtendedPropertySet extends StyleAccessor {
    public ExtendedPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * A new ExtendedSubset is made on each call from the context returned by getContext.
     */
    public ExtendedSubset getInner() {
        return new ExtendedSubset(getContext());
    }

    public AutoLength getLeft() {
        return getUnitValue(CssPropertyId.LEFT);
    }

    public Overflow getRight() {
        return getValue(CssPropertyId.RIGHT, Overflow.class);
    }

    public AutoLength getTop() {
        return getUnitValue(CssPropertyId.TOP);
    }

    public OptionSetTwoH getBottom() {
        return getValue(CssPropertyId.BOTTOM, OptionSetTwoH.class);
    }

    public KeywordOrValue getFill() {
        return KeywordOrValue.create(getRawValue(CssPropertyId.FILL));
    }
}

/*
 * Reads tertiary style properties from a PropertyContainer. It mixes a length from getUnitValue,
 * an option from getValue and two descriptors created from raw values.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetTwoE;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.descriptors.ItemList2;
import com.aspose.imaging.internal.descriptors.NonBlankText;

public class TertiaryPropertySet extends StyleAccessor {
    public TertiaryPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * COLOR is read as a unit value, so the result is an AutoLength rather than a color type.
     */
    public AutoLength getColor() {
        return getUnitValue(CssPropertyId.COLOR);
    }

    public OptionSetTwoE getWeight() {
        return getValue(CssPropertyId.WEIGHT, OptionSetTwoE.class);
    }

    /**
     * Each call wraps the raw DASH value anew in a NonBlankText.
     */
    public NonBlankText getDash() {
        return NonBlankText.create(getRawValue(CssPropertyId.DASH));
    }

    public ItemList2 getCap() {
        return ItemList2.create(getRawValue(CssPropertyId.CAP));
    }
}

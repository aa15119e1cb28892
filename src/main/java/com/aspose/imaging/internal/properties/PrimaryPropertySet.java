/*
 * Reads the primary group of style properties from a PropertyContainer. Values come back in three
 * ways. Option types come through getValue, descriptors are built from the raw value by create or
 * parse factories, and the opacity is a primitive float unwrapped from its unit value.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetFourA;
import com.aspose.imaging.internal.codes.OptionSetFourB;
import com.aspose.imaging.internal.codes.OptionSetTwoB;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.descriptors.KeywordOrTextProperty;
import com.aspose.imaging.internal.descriptors.MarginsValue;

public class PrimaryPropertySet extends StyleAccessor {
    public PrimaryPropertySet(PropertyContainer container) {
        super(container);
    }

    public KeywordOrTextProperty getRegion() {
        return KeywordOrTextProperty.create(getRawValue(CssPropertyId.REGION));
    }

    /**
     * Transform is parsed from the raw value with AutoLength.parse, not through the getUnitValue
     * route that other sets use for lengths.
     */
    public AutoLength getTransform() {
        return AutoLength.parse(getRawValue(CssPropertyId.TRANSFORM));
    }

    public AutoLength getClipPath() {
        return AutoLength.parse(getRawValue(CssPropertyId.CLIP_PATH));
    }

    public OptionSetFourA getPaint() {
        return getValue(CssPropertyId.PAINT, OptionSetFourA.class);
    }

    public MarginsValue getFont() {
        return MarginsValue.create(getRawValue(CssPropertyId.FONT));
    }

    public OptionSetFourB getBorder() {
        return getValue(CssPropertyId.BORDER, OptionSetFourB.class);
    }

    public OptionSetTwoB getShadow() {
        return getValue(CssPropertyId.SHADOW, OptionSetTwoB.class);
    }

    /**
     * floatValue unwraps the OPACITY unit value into a primitive float, and no range check is made
     * here.
     */
    public float getOpacity() {
        return getUnitValue(CssPropertyId.OPACITY).floatValue();
    }
}

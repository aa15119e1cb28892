/*
 * Reads layer properties over a PropertyContext and returns options, lengths and descriptors built
 * from raw values. It also hands out a LayerEffectSet for the layer's effects. Unlike most
 * property sets in this package, its public constructor takes a context rather than a container.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.DataType;
import com.aspose.imaging.internal.codes.Stretch;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.descriptors.FontSizeProperty;
import com.aspose.imaging.internal.descriptors.IndexProperty;
import com.aspose.imaging.internal.descriptors.StringListProperty;
import com.aspose.imaging.internal.descriptors.StringOrFlag;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class LayerPropertySet extends StyleAccessor {
    public LayerPropertySet(PropertyContext context) {
        super(context);
    }

    /**
     * Wraps the raw NAMES value in a StringListProperty and returns only its item list, not the
     * descriptor itself.
     */
    public IGenericList<String> getNames() {
        return StringListProperty.create(getRawValue(CssPropertyId.NAMES)).getItems();
    }

    public FontSizeProperty getBlend() {
        return FontSizeProperty.create(getRawValue(CssPropertyId.BLEND));
    }

    public AutoLength getVisible() {
        return getUnitValue(CssPropertyId.VISIBLE);
    }

    public DataType getMask() {
        return getValue(CssPropertyId.MASK, DataType.class);
    }

    /**
     * Builds a new LayerEffectSet on each call from the context returned by getContext.
     */
    public LayerEffectSet getEffects() {
        return new LayerEffectSet(getContext());
    }

    public IndexProperty getOpacityValue() {
        return IndexProperty.create(getRawValue(CssPropertyId.OPACITY_VALUE));
    }

    public Stretch getClip() {
        return getValue(CssPropertyId.CLIP, Stretch.class);
    }

    public StringOrFlag getFlags() {
        return StringOrFlag.create(getRawValue(CssPropertyId.FLAGS));
    }
}

/*
 * Gives typed access to the channel-related style properties of one PropertyContainer. Each value
 * is either requested from the inherited getValue as an option type or made by wrapping the raw
 * value in a descriptor's create factory. Two further groups of properties are read through
 * ChannelSubsetA and ChannelSubsetB. A new subset is built from the context on every call and is
 * not cached.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.PaletteValue;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.ChainedCaseProperty;
import com.aspose.imaging.internal.descriptors.ItemListProperty;
import com.aspose.imaging.internal.descriptors.StringListValue;
import com.aspose.imaging.internal.descriptors.StringOrFlag;

public class ChannelPropertySet extends StyleAccessor {
    public ChannelPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * Creates a new ChannelSubsetA on each call from the context returned by getContext, and keeps
     * no reference to it.
     */
    public ChannelSubsetA getSubsetA() {
        return new ChannelSubsetA(getContext());
    }

    public ChainedCaseProperty getRed() {
        return ChainedCaseProperty.create(getRawValue(CssPropertyId.RED));
    }

    public ItemListProperty getGreen() {
        return ItemListProperty.create(getRawValue(CssPropertyId.GREEN));
    }

    public ChannelSubsetB getSubsetB() {
        return new ChannelSubsetB(getContext());
    }

    public ChainedCaseProperty getBlue() {
        return ChainedCaseProperty.create(getRawValue(CssPropertyId.BLUE));
    }

    public ItemListProperty getAlpha() {
        return ItemListProperty.create(getRawValue(CssPropertyId.ALPHA));
    }

    public PaletteValue getGamma() {
        return getValue(CssPropertyId.GAMMA, PaletteValue.class);
    }

    public StringOrFlag getDepth() {
        return StringOrFlag.create(getRawValue(CssPropertyId.DEPTH));
    }

    public StringListValue getPalette() {
        return StringListValue.create(getRawValue(CssPropertyId.PALETTE));
    }
}

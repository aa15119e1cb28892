/*
 * Reads metadata properties from a PropertyContainer. Every property except the comment is a raw
 * value passed to the create factory of its own descriptor type. The comment alone goes through
 * getValue as an OptionSetTwelveB.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetTwelveB;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.ActiveValueProperty;
import com.aspose.imaging.internal.descriptors.AutoSizeProperty;
import com.aspose.imaging.internal.descriptors.FlaggedValueProperty;
import com.aspose.imaging.internal.descriptors.ItemOrDefaultProperty;
import com.aspose.imaging.internal.descriptors.ObjectOrDefaultProperty;

public class MetadataPropertySet extends StyleAccessor {
    public MetadataPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * A new AutoSizeProperty is created from the raw TITLE value on every call, and nothing is
     * cached.
     */
    public AutoSizeProperty getTitle() {
        return AutoSizeProperty.create(getRawValue(CssPropertyId.TITLE));
    }

    public ActiveValueProperty getAuthor() {
        return ActiveValueProperty.create(getRawValue(CssPropertyId.AUTHOR));
    }

    /**
     * This is the only getter here that asks getValue for a typed option instead of wrapping a raw
     * value.
     */
    public OptionSetTwelveB getComment() {
        return getValue(CssPropertyId.COMMENT, OptionSetTwelveB.class);
    }

    public FlaggedValueProperty getDate() {
        return FlaggedValueProperty.create(getRawValue(CssPropertyId.DATE));
    }

    public ObjectOrDefaultProperty getKeywords() {
        return ObjectOrDefaultProperty.create(getRawValue(CssPropertyId.KEYWORDS));
    }

    public ItemOrDefaultProperty getSubject() {
        return ItemOrDefaultProperty.create(getRawValue(CssPropertyId.SUBJECT));
    }
}

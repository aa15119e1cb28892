/*
 * Reads the inner color, kind and style properties over a PropertyContext handed in by
 * ExtendedPropertySet.getInner. The constructor is package-private, so the class is built only
 * from this package.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetTenA;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.SourcedValue;

public class ExtendedSubset extends StyleAccessor {
    ExtendedSubset(PropertyContext context) {
        super(context);
    }

    /**
     * Reads the inner color through getAttribute rather than getValue, which yields an ArgbColor
     * directly.
     */
    public ArgbColor getInnerColor() {
        return getAttribute(CssPropertyId.INNER_COLOR);
    }

    public OptionSetTenA getKind() {
        return getValue(CssPropertyId.KIND, OptionSetTenA.class);
    }

    public SourcedValue getStyle() {
        return SourcedValue.create(getRawValue(CssPropertyId.STYLE));
    }
}

/*
 * Gives typed read access to the top and bottom padding and margin of a style context; each getter
 * fetches its property through the inherited getValue and wraps it with FirstSecondValue.create.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.descriptors.FirstSecondValue;

public class SpacingAccessor extends StyleAccessor {
    public SpacingAccessor(Vector3 ctx) {
        super(ctx);
    }

    public FirstSecondValue getPaddingTop() {
        return FirstSecondValue.create(this.getValue(CssPropertyId.PADDING_TOP));
    }

    public FirstSecondValue getPaddingBottom() {
        return FirstSecondValue.create(this.getValue(CssPropertyId.PADDING_BOTTOM));
    }

    public FirstSecondValue getMarginTop() {
        return FirstSecondValue.create(this.getValue(CssPropertyId.MARGIN_TOP));
    }

    public FirstSecondValue getMarginBottom() {
        return FirstSecondValue.create(this.getValue(CssPropertyId.MARGIN_BOTTOM));
    }

}

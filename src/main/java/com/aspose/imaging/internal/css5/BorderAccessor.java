/*
 * Gives typed read access to the four border properties of a style context: each getter looks up
 * its property id through the inherited getValue and wraps the result with ColorValue.create.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.descriptors.ColorValue;

public class BorderAccessor extends StyleAccessor {
    BorderAccessor(Vector3 ctx) {
        super(ctx);
    }

    public ColorValue getBorderLeft() {
        return ColorValue.create(this.getValue(CssPropertyId.BORDER_LEFT));
    }

    public ColorValue getBorderRight() {
        return ColorValue.create(this.getValue(CssPropertyId.BORDER_RIGHT));
    }

    public ColorValue getBorderTop() {
        return ColorValue.create(this.getValue(CssPropertyId.BORDER_TOP));
    }

    public ColorValue getBorderBottom() {
        return ColorValue.create(this.getValue(CssPropertyId.BORDER_BOTTOM));
    }
}

/*
 * Holds either a current-color marker or a Palette taken from the source. A source that passes
 * isFunctionName() sets the marker. Any other source supplies its palette through getDefinition.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Palette;

public class ReferenceValue extends SvgValue {

    private Palette paint;
    private boolean currentColor;

    private ReferenceValue(CssValue source) {
        super(source);

        if (isFunctionName())
            currentColor = true;
        else {
            // paint is assigned only on this branch.
            paint = getDefinition();
        }
    }

    public static ReferenceValue create(CssValue source) {
        return new ReferenceValue(source);
    }

    public boolean isCurrentColor() {
        return currentColor;
    }

    /**
     * Requires a non-null paint, so it fails with a NullPointerException when isCurrentColor is
     * true.
     */
    public ArgbColor getColor() {
        return paint.toColorSpace();
    }

    Palette getPaint() {
        return paint;
    }
}

/*
 * Picks a stroke width factor for a path. Paths that report a stroke path get a miter-limit value
 * from adjustWidth; all others go through a ScaleFactorCalculator built for width and cached on
 * first use.
 */
package com.aspose.imaging.internal.no;

import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.awt.geom.AffineTransform;

public class StrokeWidthCalculator {
    private final StrokeStyle lineInfo;
    private final AffineTransform transform;
    private ScaleFactorCalculator scaleCalculator;

    public StrokeWidthCalculator(AffineTransform transform, StrokeStyle lineInfo) {
        this.transform = transform;
        this.lineInfo = lineInfo;
    }

    public float computeScaledWidth(StrokedPath path) {
        if (path.hasStrokePath())
            return adjustWidth(path);

        if (this.scaleCalculator == null) {
            this.scaleCalculator = new ScaleFactorCalculator(this.transform, this.lineInfo, true);
        }

        return this.scaleCalculator.computeScale(path.getMiterLimit());
    }

    private float adjustWidth(StrokedPath path) {
        // The product uses the miter limit before it is clamped. Example: original width 3 and
        // miter limit 2 give 6, and with a minimum width of 4 the result is 2 * 2 = 4.
        final float miterLimit = this.lineInfo.getOriginalWidth() * path.getMiterLimit();
        float s = path.getMiterLimit();
        if (s <= 0) {
            s = 1;
        }

        if (miterLimit >= this.lineInfo.getMinWidth())
            s *= 2;
        return s;
    }

}

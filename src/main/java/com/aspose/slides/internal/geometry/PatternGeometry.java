/*
 * Builds a 1 by 1 square, then two crossing lines on an 8 by 8 segment, then the square again
 * under a segment opened with 5 and true. It also sets text bounds from the size. configure
 * ignores adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class PatternGeometry extends PresetGeometryBase {
    public PatternGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(1, 1, 0, false, false);
        gp.moveTo(0, 0);
        gp.lineTo(1, 0);
        gp.lineTo(1, 1);
        gp.lineTo(0, 1);
        gp.close();

        // On the 8 by 8 segment the lines run along x = 1 and y = 1, each from 0 to 8, and are not
        // closed.
        gp.addSegment(8, 8, 5, false, true);
        gp.moveTo(1, 0);
        gp.lineTo(1, 8);
        gp.moveTo(0, 1);
        gp.lineTo(8, 1);

        gp.addSegment(1, 1, 5, false, true);
        gp.moveTo(0, 0);
        gp.lineTo(1, 0);
        gp.lineTo(1, 1);
        gp.lineTo(0, 1);
        gp.close();
        // The bounds start at one eighth of each size component, the same position as the x = 1
        // and y = 1 lines on the 8 by 8 segment.
        gp.setTextBounds(new ShapeBounds(
                getContext().getSize().getX() / 8,
                getContext().getSize().getY() / 8,
                getContext().getSize().getX(),
                getContext().getSize().getY()
        ));
        return gp;
    }
}

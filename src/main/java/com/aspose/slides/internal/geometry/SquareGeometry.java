/*
 * Draws a fixed 10 by 10 square with a vertical midline and both diagonals, ignoring the warp size
 * and adjustments.
 */
package com.aspose.slides.internal.geometry;

public class SquareGeometry extends PresetGeometry {

    public SquareGeometry(TextWarpFormat geometryTextWarpFormat) {
        super(geometryTextWarpFormat);
    }

    @Override
    protected void applyDefaultAdjustments(Adjustments.AdjustmentValues adjustments) {
    }

    @Override
    public GeometryPath buildGeometry() {
        GeometryPath path = new GeometryPath(getWarpFormat());

        path.addSegment(10, 10, 0, false, false);

        path.moveTo(0, 0);
        path.lineTo(0, 10);
        path.lineTo(10, 10);
        path.lineTo(10, 0);

        path.close();

        // This second segment holds three open strokes with no close call: the midline at x 5 and
        // the two corner-to-corner diagonals.
        path.addSegment(10, 10, 5, false, true);

        path.moveTo(5, 0);
        path.lineTo(5, 10);

        path.moveTo(0, 0);
        path.lineTo(10, 10);

        path.moveTo(0, 10);
        path.lineTo(10, 0);

        return path;
    }
}

/*
 * Builds a fixed frame outline for a text warp in four segments: the first holds an outer
 * rectangle plus a triangle and a four-point figure, the next two repeat those two inner figures,
 * and the last repeats the rectangle. All coordinates come from getWarpFormat().getSize(), with
 * the first coordinate taken from the height and the second from the width. No adjustment values
 * are read. The PresetGeometry helpers pin and clampTo turn the size into the inner points gd0b to
 * gd4j before any path call.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FrameGeometry2 extends PresetGeometry {

    public FrameGeometry2(TextWarpFormat geometryTextWarpFormat) {
        super(geometryTextWarpFormat);
    }

    /**
     * Left empty, so this shape defines no adjustment keys, and buildGeometry never calls
     * getAdjustments.
     */
    @Override
    protected void applyDefaultAdjustments(Adjustments.AdjustmentValues adjustments) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // ss and b2 both start from the smaller side of the size, pinned with different bounds.
        // gd2c and gd2j pin b2 again and feed only the inner positions gd4c and gd4j.
        double ss = pin(MathHelper.min(
                getWarpFormat().getSize().getWidth(),
                getWarpFormat().getSize().getHeight()), 3.0, 8.0);
        double gd0b = clampTo(getWarpFormat().getSize().getWidth() / 2.0, 0, ss);
        double gd0h = clampTo(getWarpFormat().getSize().getWidth() / 2.0, ss, 0);
        double gd1b = clampTo(getWarpFormat().getSize().getHeight() / 2.0, 0, ss);
        double gd1h = clampTo(getWarpFormat().getSize().getHeight() / 2.0, ss, 0);
        double b2 = pin(MathHelper.min(
                getWarpFormat().getSize().getWidth(),
                getWarpFormat().getSize().getHeight()), 3.0, 4.0);
        double gd2c = pin(b2, 3.0, 4.0);
        double gd2j = pin(b2, 7.0, 8.0);
        double gd4c = clampTo(gd1b, gd2c, 0);
        double gd4j = clampTo(gd1b, gd2j, 0);
        GeometryPath path = new GeometryPath(getWarpFormat());
        // Later segments reuse these first two arguments and vary only the remaining ones.
        path.addSegment(getWarpFormat().getSize().getHeight(), getWarpFormat().getSize().getWidth(), 0, false, false);
        path.moveTo(0, 0);
        path.lineTo(getWarpFormat().getSize().getHeight(), 0);
        path.lineTo(getWarpFormat().getSize().getHeight(), getWarpFormat().getSize().getWidth());
        path.lineTo(0, getWarpFormat().getSize().getWidth());
        path.close();
        path.moveTo(gd4c, getWarpFormat().getSize().getWidth() / 2.0);
        path.lineTo(gd1b, gd0b);
        path.lineTo(gd1b, gd0h);
        path.close();
        path.moveTo(gd4j, gd0b);
        path.lineTo(gd1h, gd0b);
        path.lineTo(gd1h, gd0h);
        path.lineTo(gd4j, gd0h);
        path.close();
        path.addSegment(getWarpFormat().getSize().getHeight(),
                getWarpFormat().getSize().getWidth(),
                1,
                false, false);
        path.moveTo(gd4c, getWarpFormat().getSize().getWidth() / 2.0);
        path.lineTo(gd1b, gd0b);
        path.lineTo(gd1b, gd0h);
        path.close();
        path.moveTo(gd4j, gd0b);
        path.lineTo(gd1h, gd0b);
        path.lineTo(gd1h, gd0h);
        path.lineTo(gd4j, gd0h);
        path.close();
        path.addSegment(getWarpFormat().getSize().getHeight(), getWarpFormat().getSize().getWidth(), 5, false, true);
        path.moveTo(gd4c, getWarpFormat().getSize().getWidth() / 2.0);
        // This triangle lists gd0h before gd0b, so it is traced in the opposite direction from its
        // two copies above.
        path.lineTo(gd1b, gd0h);
        path.lineTo(gd1b, gd0b);
        path.close();
        path.moveTo(gd4j, gd0b);
        path.lineTo(gd1h, gd0b);
        path.lineTo(gd1h, gd0h);
        path.lineTo(gd4j, gd0h);
        path.close();
        path.addSegment(
                getWarpFormat().getSize().getHeight(),
                getWarpFormat().getSize().getWidth(),
                5,
                false, true);
        path.moveTo(0, 0);
        path.lineTo(getWarpFormat().getSize().getHeight(), 0);
        path.lineTo(getWarpFormat().getSize().getHeight(), getWarpFormat().getSize().getWidth());
        path.lineTo(0, getWarpFormat().getSize().getWidth());
        path.close();
        // Text may use the full size, given as height by width, whatever the inner figures are.
        path.setTextBounds(new ShapeBounds(0, 0, getWarpFormat().getSize().getHeight(), getWarpFormat().getSize().getWidth()));
        return path;
    }
}

/*
 * Builds four closed subpaths, one anchored at each corner of the shape, and opens each with its
 * own addSegment call over the full width and height. len comes from the size and is passed to
 * clampBetween with 1 and 20. h2 and l2 come from the height and width together with len, and the
 * text rectangle runs from (len, len) to (l2, h2).
 */
package com.aspose.slides.internal.geometry;

public class FrameGeometry extends PresetGeometry {
    public FrameGeometry(TextWarpFormat format) {
        super(format);
    }

    @Override
    protected void applyDefaults(Adjustments.AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        double len = clampBetween(1, scaleValue(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0),
                20.000);
        double h2 = clampRange(0, getFormat().getSize().getHeight(), len);
        double l2 = clampRange(0, getFormat().getSize().getWidth(), len);
        GeometryPath ret = new GeometryPath(getFormat());
        ret.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        // The subpaths start at (0,0), (0,h2), (width,0) and (l2,height), and each passes len
        // twice to its cubicTo call.
        ret.moveTo(0, 0);
        ret.lineTo(len, 0);
        ret.cubicTo(len, len, 0, 5400000);
        ret.close();
        ret.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        ret.moveTo(0, h2);
        ret.cubicTo(len, len, 16200000, 5400000);
        ret.lineTo(0, getFormat().getSize().getHeight());
        ret.close();
        ret.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        ret.moveTo(getFormat().getSize().getWidth(), 0);
        ret.lineTo(getFormat().getSize().getWidth(), len);
        ret.cubicTo(len, len, 5400000, 5400000);
        ret.close();
        ret.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        ret.moveTo(l2, getFormat().getSize().getHeight());
        ret.cubicTo(len, len, 10800000, 5400000);
        ret.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
        ret.close();
        ret.setTextBounds(new ShapeBounds(len, len, l2, h2));
        return ret;
    }
}

/*
 * Builds a rounded-rectangle outline with a three-point detour on each side, sized from the warp
 * format's size and three adjustment values. applyDefaultAdjustments seeds adj1, adj2 and adj3,
 * and buildGeometry reads them back through getAdjustments() to derive corner, side and text-inset
 * values with pin, clampTo and addSub. createPoint reuses the adj3 chain to grow a content size by
 * that inset.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class RoundRectGeometry extends PresetGeometry {

    public RoundRectGeometry(TextWarpFormat geometryTextWarpFormat) {
        super(geometryTextWarpFormat);
    }

    @Override
    protected void applyDefaultAdjustments(Adjustments.AdjustmentValues adjustments) {
        // These three keys are the only ones that buildGeometry and createPoint read.
        adjustments.put("adj1", -20833.0);
        adjustments.put("adj2", 62500.0);
        adjustments.put("adj3", 16667.0);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj1 enters through gd1 and adj2 through gd2. Between them they set every detour point
        // (t9, b9, l10, r10 and g13 to g24). The corners depend only on adj3.
        double gd1 = pin(getWarpFormat().getSize().getHeight(), getAdjustments().get("adj1"), 100000.0);
        double gd2 = pin(getWarpFormat().getSize().getWidth(), getAdjustments().get("adj2"), 100000.0);
        double gd3b = clampTo(getWarpFormat().getSize().getHeight() / 2.0, gd1, 0);
        double gd4b = clampTo(getWarpFormat().getSize().getWidth() / 2.0, gd2, 0);
        double gd5 = pin(gd1, getWarpFormat().getSize().getWidth(), getWarpFormat().getSize().getHeight());
        double gd6b = clampTo(MathHelper.abs(gd2), 0, MathHelper.abs(gd5));
        double gd7 = addSub(gd1, 7, 2);
        double gd8 = addSub(gd1, 10, 5);
        double t9 = pin(getWarpFormat().getSize().getHeight(), gd7, 12);
        double b9 = pin(getWarpFormat().getSize().getHeight(), gd8, 12);
        double l9 = addSub(gd2, 7, 2);
        double r9 = addSub(gd2, 10, 5);
        double l10 = pin(getWarpFormat().getSize().getWidth(), l9, 12);
        double r10 = pin(getWarpFormat().getSize().getWidth(), r9, 12);
        double g13 = addSub(gd6b, 0, addSub(gd1, 0, gd3b));
        double g16 = addSub(gd6b, addSub(gd2, t9, gd3b), t9);
        double b10 = addSub(gd1, gd3b, getWarpFormat().getSize().getHeight());
        double g17 = addSub(gd6b, getWarpFormat().getSize().getHeight(), b10);
        double g18 = addSub(gd6b, addSub(gd2, gd3b, t9), t9);
        double g21 = addSub(gd6b, l10, addSub(gd1, l10, gd4b));
        double g22 = addSub(gd6b, addSub(gd2, 0, gd4b), 0);
        double g23 = addSub(gd6b, l10, addSub(gd1, gd4b, l10));
        double g24 = addSub(gd6b, addSub(gd2, gd4b, getWarpFormat().getSize().getWidth()), getWarpFormat().getSize().getWidth());
        // gd9b comes from the shorter side and adj3. It is the corner size passed to every cubicTo
        // and the start offset of the outline.
        double gd9b = pin(MathHelper.min(getWarpFormat().getSize().getWidth(),
                        getWarpFormat().getSize().getHeight()),
                getAdjustments().get("adj3"), 100000.0);
        double wR = clampTo(getWarpFormat().getSize().getHeight(), 0, gd9b);
        double hR = clampTo(getWarpFormat().getSize().getWidth(), 0, gd9b);
        // iMax pins gd9b against 29289. It sets the text origin and, through wIM and hIM, the text
        // extent.
        double iMax = pin(gd9b, 29289.0, 100000.0);
        double wIM = clampTo(getWarpFormat().getSize().getHeight(), 0, iMax);
        double hIM = clampTo(getWarpFormat().getSize().getWidth(), 0, iMax);

        GeometryPath path = new GeometryPath(getWarpFormat());

        path.addSegment(getWarpFormat().getSize().getHeight(), getWarpFormat().getSize().getWidth(), 0, false, true);

        // The outline goes corner, side detour, corner, and so on around all four sides. Each
        // corner call shares the sweep argument 5400000 with its own start argument. Each side
        // puts a detour point between t9 and b9 or between l10 and r10.
        path.moveTo(0, gd9b);
        path.cubicTo(gd9b, gd9b, 10800000.0, 5400000.0);
        path.lineTo(t9, 0);
        path.lineTo(g16, g22);
        path.lineTo(b9, 0);
        path.lineTo(wR, 0);
        path.cubicTo(gd9b, gd9b, 16200000.0, 5400000.0);
        path.lineTo(getWarpFormat().getSize().getHeight(), l10);
        path.lineTo(g17, g23);
        path.lineTo(getWarpFormat().getSize().getHeight(), r10);
        path.lineTo(getWarpFormat().getSize().getHeight(), hR);
        path.cubicTo(gd9b, gd9b, 0.0, 5400000.0);
        path.lineTo(b9, getWarpFormat().getSize().getWidth());
        path.lineTo(g18, g24);
        path.lineTo(t9, getWarpFormat().getSize().getWidth());
        path.cubicTo(gd9b, gd9b, 5400000.0, 5400000.0);
        path.lineTo(0, r10);
        path.lineTo(g13, g21);
        path.lineTo(0, l10);
        path.close();

        path.setTextBounds(new ShapeBounds(iMax, iMax, wIM, hIM));

        return path;
    }

    @Override
    public Size2 createPoint(float width, float height) {
        // The nested pins repeat buildGeometry's gd9b-to-iMax chain on the passed width and height
        // instead of the warp size.
        double gd9b = pin(pin(MathHelper.minFloat(height, width),
                getAdjustments().get("adj3"), 100000.0),
                29289.0, 100000.0);

        // Grows each dimension by the inset on both sides. For example, width 100, height 50 and
        // an inset of 5 give a 110 by 60 size.
        return new Size2(width + (gd9b * 2), height + (gd9b * 2));
    }
}

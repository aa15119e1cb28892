/*
 * Builds a closed outline and a text rectangle for a preset shape from two adjustment values and
 * the text-warp size. buildGeometry clamps adj2 first and derives adj1's upper limit from it. It
 * then turns adj1 into the length a1, scaled by MathHelper.min of height and width. The values a1
 * and a2 feed every drawing call, while x1, y4 and y5 feed only the text rectangle. The same
 * outline is emitted twice: once as a closed segment, then as a second segment with different
 * addSegment arguments that is left open.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ArcShapeGeometry extends PresetGeometry {
    public ArcShapeGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj2 must be clamped before anything else, because the upper limit adj3 on the next line
        // is computed from it.
        double adj2 = clamp(0x0, getAdjustments().getValue("adj2"), 100000.0);
        double adj3 = scale(scale(MathHelper.min(lerp(100000.0, 0x0, adj2), adj2), 1, 2), getTextWarp().getSize().getHeight(), MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()));
        // adj1 is limited by adj3, which depends on both adj2 and the ratio of height to
        // MathHelper.min(height, width); changing either changes which adj1 values survive.
        double adj1 = clamp(0x0, getAdjustments().getValue("adj1"), adj3);
        double a1 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj1, 100000.0);
        double a2 = lerp(scale(getTextWarp().getSize().getHeight(), adj2, 100000.0), a1, 0x0);
        // x9 and y8 are used only to place the text rectangle and never affect the drawn outline.
        double x9 = maximum(getTextWarp().getSize().getWidth() / 2.0, 2700000);
        double y8 = minimum(a1, 2700000);
        double x1 = lerp(getTextWarp().getSize().getWidth(), 0x0, x9);
        double y4 = lerp(a1, 0x0, y8);
        double y5 = lerp(getTextWarp().getSize().getHeight(), y8, a1);

        GeometryPath geometryPath = new GeometryPath(getTextWarp());
        // The first segment is opened with the arguments 0, false, false and finished by close()
        // below; moveTo must follow addSegment so the drawing calls start from a set point.
        geometryPath.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, false);
        geometryPath.moveTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        // Every curve call passes a1 and half the width as its first two arguments; only the last
        // two arguments differ between calls.
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 5400000, 5400000);
        geometryPath.lineTo(getTextWarp().getSize().getWidth() / 2.0, a2);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 0x0, -5400000);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 5400000, -5400000);
        geometryPath.lineTo(getTextWarp().getSize().getWidth() / 2.0, a1);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 10800000, 5400000);
        geometryPath.close();
        // The second segment repeats the first outline's moves call for call but uses the
        // arguments 5, false, true and is never closed, so any change to the outline has to be
        // made in both blocks.
        geometryPath.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 5, false, true);
        geometryPath.moveTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 5400000, 5400000);
        geometryPath.lineTo(getTextWarp().getSize().getWidth() / 2.0, a2);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 0x0, -5400000);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 5400000, -5400000);
        geometryPath.lineTo(getTextWarp().getSize().getWidth() / 2.0, a1);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth() / 2.0, 10800000, 5400000);
        geometryPath.setTextBounds(new ShapeBounds(x1, y4, getTextWarp().getSize().getWidth(), y5));
        return geometryPath;
    }

    @Override
    protected void applyDefaultAdjustments(GeometryDefaults.AdjustmentValues adjustments) {
        // These keys are the ones buildGeometry reads; both values are still clamped there, and
        // adj1 is clamped against the derived limit adj3.
        adjustments.setValue("adj1", 8333);
        adjustments.setValue("adj2", 50000);
    }
}

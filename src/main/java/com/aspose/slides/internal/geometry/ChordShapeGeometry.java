/*
 * Builds a preset outline and text rectangle from one adjustment, "adj", and the text-warp size.
 * The clamped value becomes the length a1, scaled by MathHelper.min of height and width. a1 then
 * drives two curve calls joined by a line, and together with the width it places the text
 * rectangle. The outline is emitted twice: once as a closed segment and once as an open segment
 * with different addSegment arguments.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ChordShapeGeometry extends PresetGeometry {
    public ChordShapeGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry() {
        // The clamp limit is 50000 scaled by the ratio of height to MathHelper.min(height, width),
        // so it changes with the shape's proportions.
        double adj = scale(50000, getTextWarp().getSize().getHeight(), MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()));
        double adj2 = clamp(0.0, getAdjustments().getValue("adj"), adj);
        double a1 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj2, 100000.0);
        lerp(getTextWarp().getSize().getHeight(), 0x0, a1);
        // x9 and y8 only position the text rectangle built at the end.
        double x9 = maximum(getTextWarp().getSize().getWidth(), 2700000);
        double y8 = minimum(a1, 2700000);
        double x1 = lerp(getTextWarp().getSize().getWidth(), 0, x9);
        double y4 = lerp(a1, 0, y8);
        double y5 = lerp(getTextWarp().getSize().getHeight(), y8, a1);

        GeometryPath geometryPath = new GeometryPath(getTextWarp());
        // The first segment uses the arguments 0, false, false and is closed below; moveTo must
        // come right after addSegment.
        geometryPath.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, false);
        geometryPath.moveTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth(), 5400000, 5400000);
        geometryPath.lineTo(0, a1);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth(), 10800000, 5400000);
        geometryPath.close();
        // The second segment repeats the same three drawing calls with the arguments 5, false,
        // true and no close, so edits to the outline must be mirrored here.
        geometryPath.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 5, false, true);
        geometryPath.moveTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth(), 5400000, 5400000);
        geometryPath.lineTo(0x0, a1);
        geometryPath.cubicTo(a1, getTextWarp().getSize().getWidth(), 10800000, 5400000);
        // The text rectangle spans from x1, y4 to the full width and y5.
        geometryPath.setTextBounds(new ShapeBounds(x1, y4, getTextWarp().getSize().getWidth(), y5));
        return geometryPath;
    }

    @Override
    protected void applyDefaultAdjustments(GeometryDefaults.AdjustmentValues adjustments) {
        // "adj" is the only key buildGeometry reads; the value is still clamped against the
        // height-dependent limit computed there.
        adjustments.setValue("adj", 8333);
    }
}

/*
 * Builds one closed polygon of straight lines that reaches the left middle, the top edge, the
 * right middle and the bottom edge in that order. buildGeometry clamps four adjustments in a
 * chain: adj2 bounds adj1, and adj3 bounds adj4. It converts them into row heights (h5, h9, h11,
 * h13) and column positions (w1, w7, w8, w10, w12). The text rectangle is the vertical band
 * between w10 and w12 over the full height.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class PieShapeGeometry extends PresetGeometry {
    public PieShapeGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj2's limit is 50000 scaled by the ratio of height to MathHelper.min(height, width).
        double adjust2Limit = scale(50000, getTextWarp().getSize().getHeight(), MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()));
        double adj2 = clamp(0.0, getAdjustments().getValue("adj2"), adjust2Limit);

        // adj1 is limited by scale(adj2, 2, 1), so adj2 must be clamped first.
        double adj1Max = scale(adj2, 2, 1);
        double adj1 = clamp(0.0, getAdjustments().getValue("adj1"), adj1Max);

        // adj3's limit uses the width in place of the height.
        double adj3Max = scale(50000, getTextWarp().getSize().getWidth(), MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()));
        double adj3 = clamp(0.0, getAdjustments().getValue("adj3"), adj3Max);

        // adj4's limit is derived from the clamped adj3, so reordering these steps would clamp
        // adj4 against a stale bound.
        double adj4MaxInverted = scale(adj3, MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), getTextWarp().getSize().getWidth() / 2.0);
        double adj4Max = lerp(100000, 0, adj4MaxInverted);
        double adj4 = clamp(0.0, getAdjustments().getValue("adj4"), adj4Max);


        // a7 divides by 100000 while a5 divides by 200000, so the same adjustment value gives a5 a
        // smaller share of MathHelper.min(height, width).
        double a7 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj2, 100000);
        double a5 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj1, 200000);
        // h5 and h9 put a7 and a5 in the third lerp argument, and h11 and h13 put them in the
        // second, giving the paired rows used on either side of the middle.
        double h5 = lerp(getTextWarp().getSize().getHeight() / 2.0, 0, a7);
        double h9 = lerp(getTextWarp().getSize().getHeight() / 2.0, 0, a5);
        double h11 = lerp(getTextWarp().getSize().getHeight() / 2.0, a5, 0);
        double h13 = lerp(getTextWarp().getSize().getHeight() / 2.0, a7, 0);
        double w7 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj3, 100000);
        double w1 = lerp(getTextWarp().getSize().getWidth(), 0, w7);
        // w8 scales the width rather than the minimum size; w10 and w12 place the band's edges on
        // either side of half the width.
        double w8 = scale(getTextWarp().getSize().getWidth(), adj4, 200000);
        double w10 = lerp(getTextWarp().getSize().getWidth() / 2.0, 0, w8);
        double w12 = lerp(getTextWarp().getSize().getWidth() / 2.0, w8, 0);

        GeometryPath geometryPath = new GeometryPath(getTextWarp());
        geometryPath.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, true);
        // The outline starts at the left edge's midpoint; the vertices at y = 0, x = width and y =
        // height are the other three extremes.
        geometryPath.moveTo(0.0, getTextWarp().getSize().getHeight() / 2.0);
        geometryPath.lineTo(w7, h5);
        geometryPath.lineTo(w7, h9);
        geometryPath.lineTo(w10, h9);
        geometryPath.lineTo(w10, 0.0);
        geometryPath.lineTo(w12, 0.0);
        geometryPath.lineTo(w12, h9);
        geometryPath.lineTo(w1, h9);
        geometryPath.lineTo(w1, h5);
        geometryPath.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight() / 2.0);
        geometryPath.lineTo(w1, h13);
        geometryPath.lineTo(w1, h11);
        geometryPath.lineTo(w12, h11);
        geometryPath.lineTo(w12, getTextWarp().getSize().getHeight());
        geometryPath.lineTo(w10, getTextWarp().getSize().getHeight());
        geometryPath.lineTo(w10, h11);
        geometryPath.lineTo(w7, h11);
        geometryPath.lineTo(w7, h13);
        geometryPath.close();
        // The text band spans between the inner columns w10 and w12 across the full height.
        geometryPath.setTextBounds(new ShapeBounds(w10, 0.0, w12, getTextWarp().getSize().getHeight()));
        return geometryPath;
    }

    @Override
    protected void applyDefaultAdjustments(GeometryDefaults.AdjustmentValues adjustments) {
        // These defaults cover the four keys buildGeometry reads; each is still clamped there
        // against its derived limit.
        adjustments.setValue("adj1", 25000);
        adjustments.setValue("adj2", 25000);
        adjustments.setValue("adj3", 25000);
        adjustments.setValue("adj4", 48123);
    }
}

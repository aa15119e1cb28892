/*
 * Builds a closed outline of 48 vertices from the shape's width and height. It alternates between
 * vertices that ignore the "adj" adjustment and vertices derived from it, and it passes through
 * the midpoints of all four edges. buildGeometry clamps "adj", computes both vertex sets plus a
 * text rectangle, and then walks the vertices in runs from the left midpoint to the top, right and
 * bottom midpoints before closing. applyDefaultAdjust supplies the value 37500 for "adj".
 */
package com.aspose.slides.internal.geometry;

public class GeometryPresetOne extends PresetGeometry {
    /**
     * The format passed here is what getFormat() returns later, and its size is the source of
     * every coordinate below.
     */
    public GeometryPresetOne(TextWarpFormat format) {
        super(format);
    }

    /**
     * Computes every coordinate up front and only then emits the path, so the path calls never see
     * a half-built value.
     */
    @Override
    public GeometryPath buildGeometry() {
        // clamp receives 0 and 50000 around the stored "adj". Only adjatan2A and adjatan2B read
        // adjPercent, so adj can move only the alternating vertices and the text rectangle.
        double adjPercent = clamp(0, getAdjustments().getAdjustment("adj"), 50000);

        // These fixed inputs are built from half the width. The X series uses 900000, 1800000,
        // 2700000 and 4500000, with a quarter of the width in the fourth slot.
        double adjC0X = capWidth(getFormat().getSize().getWidth() / 2, 900000);
        double adjC1X = capWidth(getFormat().getSize().getWidth() / 2, 1800000);
        double adjC2X = capWidth(getFormat().getSize().getWidth() / 2, 2700000);
        double adjC3X = getFormat().getSize().getWidth() / 4;
        double adjC4X = capWidth(getFormat().getSize().getWidth() / 2, 4500000);

        // The Y series uses 4500000, 3600000, 2700000 and 900000, with a quarter of the height in
        // the fourth slot. Because the path pairs adjCkX with adjC(4-k)Y, t1 meets t15, and both
        // of them were built with 900000.
        double adjC0Y = capHeight(getFormat().getSize().getHeight() / 2, 4500000);
        double adjC1Y = capHeight(getFormat().getSize().getHeight() / 2, 3600000);
        double adjC2Y = capHeight(getFormat().getSize().getHeight() / 2, 2700000);
        double adjC3Y = getFormat().getSize().getHeight() / 4;
        double adjC4Y = capHeight(getFormat().getSize().getHeight() / 2, 900000);

        // t0 is the zero coordinate. It serves as the left and top edge and as one end of every
        // lerp call.
        double t0 = 0;
        // t1..t5 are used in the left-top and bottom-left runs. t6..t10 repeat the same inputs
        // with the last two arguments swapped and serve the top-right and right-bottom runs. In
        // that order t6 comes from adjC4X and t10 from adjC0X.
        double t1 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC0X);
        double t2 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC1X);
        double t3 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC2X);
        double t4 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC3X);
        double t5 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC4X);

        double t6 = lerp(getFormat().getSize().getWidth() / 2, adjC4X, t0);
        double t7 = lerp(getFormat().getSize().getWidth() / 2, adjC3X, t0);
        double t8 = lerp(getFormat().getSize().getWidth() / 2, adjC2X, t0);
        double t9 = lerp(getFormat().getSize().getWidth() / 2, adjC1X, t0);
        double t10 = lerp(getFormat().getSize().getWidth() / 2, adjC0X, t0);

        // t11..t15 appear only in the two upper runs and t16..t20 only in the two lower runs. They
        // are built the same way as the x values.
        double t11 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC0Y);
        double t12 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC1Y);
        double t13 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC2Y);
        double t14 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC3Y);
        double t15 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC4Y);

        double t16 = lerp(getFormat().getSize().getHeight() / 2, adjC4Y, t0);
        double t17 = lerp(getFormat().getSize().getHeight() / 2, adjC3Y, t0);
        double t18 = lerp(getFormat().getSize().getHeight() / 2, adjC2Y, t0);
        double t19 = lerp(getFormat().getSize().getHeight() / 2, adjC1Y, t0);
        double t20 = lerp(getFormat().getSize().getHeight() / 2, adjC0Y, t0);

        // Half the width and half the height are scaled by adjPercent out of 50000. At the default
        // of 37500 the ratio is 0.75, at 0 it is 0, and at the 50000 bound it is 1.
        double adjatan2A = scale(getFormat().getSize().getWidth()/2, adjPercent, 50000);
        double adjatan2B = scale(getFormat().getSize().getHeight() / 2, adjPercent, 50000);

        // These are six descending ratios, from 99144/100000 to 13053/100000, and the same six are
        // applied to adjatan2B. The first adj vertex, (t21, t38), pairs adjcosA0 with adjsinB5, so
        // each such vertex takes one ratio from each end of the series.
        double adjcosA0 = scale(adjatan2A, 99144, 100000);
        double adjcosA1 = scale(adjatan2A, 92388, 100000);
        double adjcosA2 = scale(adjatan2A, 79335, 100000);
        double adjcosA3 = scale(adjatan2A, 60876, 100000);
        double adjcosA4 = scale(adjatan2A, 38268, 100000);
        double adjcosA5 = scale(adjatan2A, 13053, 100000);

        double adjsinB0 = scale(adjatan2B, 99144, 100000);
        double adjsinB1 = scale(adjatan2B, 92388, 100000);
        double adjsinB2 = scale(adjatan2B, 79335, 100000);
        double adjsinB3 = scale(adjatan2B, 60876, 100000);
        double adjsinB4 = scale(adjatan2B, 38268, 100000);
        double adjsinB5 = scale(adjatan2B, 13053, 100000);

        // t21..t26 serve the left half of the path. t27..t32 are their swapped-argument partners
        // in reverse order, with t27 from adjcosA5, and they serve the right half.
        double t21 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA0);
        double t22 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA1);
        double t23 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA2);
        double t24 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA3);
        double t25 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA4);
        double t26 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA5);

        double t27 = lerp(getFormat().getSize().getWidth() / 2, adjcosA5, t0);
        double t28 = lerp(getFormat().getSize().getWidth() / 2, adjcosA4, t0);
        double t29 = lerp(getFormat().getSize().getWidth() / 2, adjcosA3, t0);
        double t30 = lerp(getFormat().getSize().getWidth() / 2, adjcosA2, t0);
        double t31 = lerp(getFormat().getSize().getWidth() / 2, adjcosA1, t0);
        double t32 = lerp(getFormat().getSize().getWidth() / 2, adjcosA0, t0);

        // t33..t38 appear in the upper runs and t39..t44 in the lower runs.
        double t33 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB0);
        double t34 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB1);
        double t35 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB2);
        double t36 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB3);
        double t37 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB4);
        double t38 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB5);

        double t39 = lerp(getFormat().getSize().getHeight() / 2, adjsinB5, t0);
        double t40 = lerp(getFormat().getSize().getHeight() / 2, adjsinB4, t0);
        double t41 = lerp(getFormat().getSize().getHeight() / 2, adjsinB3, t0);
        double t42 = lerp(getFormat().getSize().getHeight() / 2, adjsinB2, t0);
        double t43 = lerp(getFormat().getSize().getHeight() / 2, adjsinB1, t0);
        double t44 = lerp(getFormat().getSize().getHeight() / 2, adjsinB0, t0);

        // This is the same 2700000 input as adjC2X/Y, but it is applied to the adj-scaled halves.
        // The result feeds only the text rectangle and never a path vertex.
        double adjC5X = capWidth(adjatan2A, 2700000);
        double adjC5Y = capHeight(adjatan2B, 2700000);

        double t45 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC5X);
        double t46 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC5Y);

        double t47 = lerp(getFormat().getSize().getWidth() / 2, adjC5X, t0);
        double t48 = lerp(getFormat().getSize().getHeight() / 2, adjC5Y, t0);

        // result is not used
        lerp(getFormat().getSize().getHeight() / 2, t0, adjatan2B);

        GeometryPath path = new GeometryPath(getFormat());
        // addSegment is called with the full width and height before the first moveTo.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        // Each run between two edge midpoints has 11 vertices that alternate between adj and
        // fixed, starting and ending with an adj vertex. That gives 4 midpoints plus 4 × 11 = 48
        // vertices.
        path.moveTo(t0, getFormat().getSize().getHeight() / 2);
        path.lineTo(t21, t38);
        path.lineTo(t1, t15);
        path.lineTo(t22, t37);
        path.lineTo(t2, t14);
        path.lineTo(t23, t36);
        path.lineTo(t3, t13);
        path.lineTo(t24, t35);
        path.lineTo(t4, t12);
        path.lineTo(t25, t34);
        path.lineTo(t5, t11);
        path.lineTo(t26, t33);
        // The path reaches the top-edge midpoint, and the top-right run begins.
        path.lineTo(getFormat().getSize().getWidth() / 2, t0);
        path.lineTo(t27, t33);
        path.lineTo(t6, t11);
        path.lineTo(t28, t34);
        path.lineTo(t7, t12);
        path.lineTo(t29, t35);
        path.lineTo(t8, t13);
        path.lineTo(t30, t36);
        path.lineTo(t9, t14);
        path.lineTo(t31, t37);
        path.lineTo(t10, t15);
        path.lineTo(t32, t38);
        // The path reaches the right-edge midpoint, and the right-bottom run begins.
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2);
        path.lineTo(t32, t39);
        path.lineTo(t10, t16);
        path.lineTo(t31, t40);
        path.lineTo(t9, t17);
        path.lineTo(t30, t41);
        path.lineTo(t8, t18);
        path.lineTo(t29, t42);
        path.lineTo(t7, t19);
        path.lineTo(t28, t43);
        path.lineTo(t6, t20);
        path.lineTo(t27, t44);
        // The path reaches the bottom-edge midpoint, and the bottom-left run begins.
        path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
        path.lineTo(t26, t44);
        path.lineTo(t5, t20);
        path.lineTo(t25, t43);
        path.lineTo(t4, t19);
        path.lineTo(t24, t42);
        path.lineTo(t3, t18);
        path.lineTo(t23, t41);
        path.lineTo(t2, t17);
        path.lineTo(t22, t40);
        path.lineTo(t1, t16);
        path.lineTo(t21, t39);
        // close() joins the last vertex, (t21, t39), back to the starting left midpoint (0, h/2).
        path.close();
        // The text rectangle takes the adj-derived t45/t46 and their swapped-argument partners
        // t47/t48, so changing adj resizes the text area.
        path.setTextBounds(new ShapeBounds(t45, t46, t47, t48));
        return path;
    }

    /**
     * The default of 37500 is three quarters of the 50000 upper bound that clamp applies.
     */
    @Override
    protected void applyDefaultAdjust(AdjustmentValues values) {
        values.put("adj", 37500);
    }
}

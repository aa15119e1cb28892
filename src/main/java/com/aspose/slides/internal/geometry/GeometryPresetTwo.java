/*
 * Builds a closed outline of 64 vertices that alternates between vertices that ignore "adj" and
 * vertices derived from it, passing through all four edge midpoints. buildGeometry clamps "adj",
 * computes seven fixed and eight adj-driven coordinates for each half-axis, and then emits four
 * runs that go left, top, right, bottom and back. A separate adj-derived pair sets the text
 * rectangle. applyDefaultAdjust supplies the value 37500 for "adj".
 */
package com.aspose.slides.internal.geometry;

public class GeometryPresetTwo extends PresetGeometry {
    public GeometryPresetTwo(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        // clamp receives 0 and 50000 around the stored "adj". Only adjatan2A and adjatan2B read
        // the result.
        double adjPercent = clamp(0, getAdjustments().getAdjustment("adj"), 50000);

        // These seven fixed x inputs come from half the width. Six use ratios out of 100000 that
        // descend from 98079 to 19509, and the fourth slot uses capWidth with 2700000. None of
        // them depend on adj.
        double adjC0X = scale(getFormat().getSize().getWidth() / 2, 98079, 100000);
        double adjC1X = scale(getFormat().getSize().getWidth() / 2, 92388, 100000);
        double adjC2X = scale(getFormat().getSize().getWidth() / 2, 83147, 100000);
        double adjC3X = capWidth(getFormat().getSize().getWidth() / 2, 2700000);
        double adjC4X = scale(getFormat().getSize().getWidth() / 2, 55557, 100000);
        double adjC5X = scale(getFormat().getSize().getWidth() / 2, 38268, 100000);
        double adjC6X = scale(getFormat().getSize().getWidth() / 2, 19509, 100000);

        // The Y series uses identical inputs on half the height, in the same order as X. Because
        // the path pairs adjCkX with adjC(6-k)Y, t1 (ratio 98079) meets t21 (ratio 19509).
        double adjC0Y = scale(getFormat().getSize().getHeight() / 2, 98079, 100000);
        double adjC1Y = scale(getFormat().getSize().getHeight() / 2, 92388, 100000);
        double adjC2Y = scale(getFormat().getSize().getHeight() / 2, 83147, 100000);
        double adjC3Y = capHeight(getFormat().getSize().getHeight() / 2, 2700000);
        double adjC4Y = scale(getFormat().getSize().getHeight() / 2, 55557, 100000);
        double adjC5Y = scale(getFormat().getSize().getHeight() / 2, 38268, 100000);
        double adjC6Y = scale(getFormat().getSize().getHeight() / 2, 19509, 100000);

        // t0 is the zero coordinate. It serves as the left and top edge and as one end of every
        // lerp call.
        double t0 = 0;
        // t1..t7 serve the left-top and bottom-left runs. t8..t14 repeat the same inputs with the
        // last two arguments swapped, in reverse order, so t8 comes from adjC6X and t14 from
        // adjC0X. They serve the top-right and right-bottom runs.
        double t1 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC0X);
        double t2 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC1X);
        double t3 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC2X);
        double t4 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC3X);
        double t5 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC4X);
        double t6 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC5X);
        double t7 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC6X);

        double t8 = lerp(getFormat().getSize().getWidth() / 2, adjC6X, t0);
        double t9 = lerp(getFormat().getSize().getWidth() / 2, adjC5X, t0);
        double t10 = lerp(getFormat().getSize().getWidth() / 2, adjC4X, t0);
        double t11 = lerp(getFormat().getSize().getWidth() / 2, adjC3X, t0);
        double t12 = lerp(getFormat().getSize().getWidth() / 2, adjC2X, t0);
        double t13 = lerp(getFormat().getSize().getWidth() / 2, adjC1X, t0);
        double t14 = lerp(getFormat().getSize().getWidth() / 2, adjC0X, t0);

        // t15..t21 appear only in the two upper runs and t22..t28 only in the two lower runs. They
        // follow the same reversal as the x values.
        double t15 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC0Y);
        double t16 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC1Y);
        double t17 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC2Y);
        double t18 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC3Y);
        double t19 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC4Y);
        double t20 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC5Y);
        double t21 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC6Y);

        double t22 = lerp(getFormat().getSize().getHeight() / 2, adjC6Y, t0);
        double t23 = lerp(getFormat().getSize().getHeight() / 2, adjC5Y, t0);
        double t24 = lerp(getFormat().getSize().getHeight() / 2, adjC4Y, t0);
        double t25 = lerp(getFormat().getSize().getHeight() / 2, adjC3Y, t0);
        double t26 = lerp(getFormat().getSize().getHeight() / 2, adjC2Y, t0);
        double t27 = lerp(getFormat().getSize().getHeight() / 2, adjC1Y, t0);
        double t28 = lerp(getFormat().getSize().getHeight() / 2, adjC0Y, t0);

        // Half the width and half the height are scaled by adjPercent out of 50000. At the default
        // of 37500 the ratio is 0.75, and at 0 the ratio is 0, so adj moves only the alternating
        // vertices and the text rectangle.
        double adjatan2A = scale(getFormat().getSize().getWidth() / 2, adjPercent, 50000);
        double adjatan2B = scale(getFormat().getSize().getHeight() / 2, adjPercent, 50000);

        // These are eight descending ratios, from 99518/100000 to 9802/100000, and the same eight
        // are applied to adjatan2B. The first adj vertex, (t29, t52), pairs adjcosA0 with
        // adjsinB7, so each such vertex takes one ratio from each end of the series.
        double adjcosA0 = scale(adjatan2A, 99518, 100000);
        double adjcosA1 = scale(adjatan2A, 95694, 100000);
        double adjcosA2 = scale(adjatan2A, 88192, 100000);
        double adjcosA3 = scale(adjatan2A, 77301, 100000);
        double adjcosA4 = scale(adjatan2A, 63439, 100000);
        double adjcosA5 = scale(adjatan2A, 47140, 100000);
        double adjcosA6 = scale(adjatan2A, 29028, 100000);
        double adjcosA7 = scale(adjatan2A, 9802, 100000);

        double adjsinB0 = scale(adjatan2B, 99518, 100000);
        double adjsinB1 = scale(adjatan2B, 95694, 100000);
        double adjsinB2 = scale(adjatan2B, 88192, 100000);
        double adjsinB3 = scale(adjatan2B, 77301, 100000);
        double adjsinB4 = scale(adjatan2B, 63439, 100000);
        double adjsinB5 = scale(adjatan2B, 47140, 100000);
        double adjsinB6 = scale(adjatan2B, 29028, 100000);
        double adjsinB7 = scale(adjatan2B, 9802, 100000);

        // t29..t36 serve the left half of the path. t37..t44 are their swapped-argument partners
        // in reverse order, with t37 from adjcosA7, and they serve the right half.
        double t29 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA0);
        double t30 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA1);
        double t31 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA2);
        double t32 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA3);
        double t33 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA4);
        double t34 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA5);
        double t35 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA6);
        double t36 = lerp(getFormat().getSize().getWidth() / 2, t0, adjcosA7);

        double t37 = lerp(getFormat().getSize().getWidth() / 2, adjcosA7, t0);
        double t38 = lerp(getFormat().getSize().getWidth() / 2, adjcosA6, t0);
        double t39 = lerp(getFormat().getSize().getWidth() / 2, adjcosA5, t0);
        double t40 = lerp(getFormat().getSize().getWidth() / 2, adjcosA4, t0);
        double t41 = lerp(getFormat().getSize().getWidth() / 2, adjcosA3, t0);
        double t42 = lerp(getFormat().getSize().getWidth() / 2, adjcosA2, t0);
        double t43 = lerp(getFormat().getSize().getWidth() / 2, adjcosA1, t0);
        double t44 = lerp(getFormat().getSize().getWidth() / 2, adjcosA0, t0);

        // t45..t52 appear in the upper runs, where the left-top run visits them from t52 down to
        // t45. t53..t60 appear in the lower runs.
        double t45 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB0);
        double t46 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB1);
        double t47 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB2);
        double t48 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB3);
        double t49 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB4);
        double t50 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB5);
        double t51 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB6);
        double t52 = lerp(getFormat().getSize().getHeight() / 2, t0, adjsinB7);

        double t53 = lerp(getFormat().getSize().getHeight() / 2, adjsinB7, t0);
        double t54 = lerp(getFormat().getSize().getHeight() / 2, adjsinB6, t0);
        double t55 = lerp(getFormat().getSize().getHeight() / 2, adjsinB5, t0);
        double t56 = lerp(getFormat().getSize().getHeight() / 2, adjsinB4, t0);
        double t57 = lerp(getFormat().getSize().getHeight() / 2, adjsinB3, t0);
        double t58 = lerp(getFormat().getSize().getHeight() / 2, adjsinB2, t0);
        double t59 = lerp(getFormat().getSize().getHeight() / 2, adjsinB1, t0);
        double t60 = lerp(getFormat().getSize().getHeight() / 2, adjsinB0, t0);

        // This uses the same 2700000 input as the fixed adjC3X/Y, but applied to the adj-scaled
        // halves. It feeds only the text rectangle.
        double adjC7X = capWidth(adjatan2A, 2700000);
        double adjC7Y = capHeight(adjatan2B, 2700000);

        double t61 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC7X);
        double t62 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC7Y);

        double t63 = lerp(getFormat().getSize().getWidth() / 2, adjC7X, t0);
        double t64 = lerp(getFormat().getSize().getHeight() / 2, adjC7Y, t0);

        // result is not used
        lerp(getFormat().getSize().getHeight() / 2, t0, adjatan2B);

        // The path is created on the same format, and addSegment receives the full width and
        // height before the first moveTo.
        GeometryPath path = new GeometryPath(getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        // Each run between two edge midpoints has 15 vertices that alternate between adj and
        // fixed, starting and ending with an adj vertex. That gives 4 midpoints plus 4 × 15 = 64
        // vertices.
        path.moveTo(t0, getFormat().getSize().getHeight() / 2);
        path.lineTo(t29, t52);
        path.lineTo(t1, t21);
        path.lineTo(t30, t51);
        path.lineTo(t2, t20);
        path.lineTo(t31, t50);
        path.lineTo(t3, t19);
        path.lineTo(t32, t49);
        path.lineTo(t4, t18);
        path.lineTo(t33, t48);
        path.lineTo(t5, t17);
        path.lineTo(t34, t47);
        path.lineTo(t6, t16);
        path.lineTo(t35, t46);
        path.lineTo(t7, t15);
        path.lineTo(t36, t45);
        // The path reaches the top-edge midpoint. From here the x values switch to t37..t44 and
        // t8..t14.
        path.lineTo(getFormat().getSize().getWidth() / 2, t0);
        path.lineTo(t37, t45);
        path.lineTo(t8, t15);
        path.lineTo(t38, t46);
        path.lineTo(t9, t16);
        path.lineTo(t39, t47);
        path.lineTo(t10, t17);
        path.lineTo(t40, t48);
        path.lineTo(t11, t18);
        path.lineTo(t41, t49);
        path.lineTo(t12, t19);
        path.lineTo(t42, t50);
        path.lineTo(t13, t20);
        path.lineTo(t43, t51);
        path.lineTo(t14, t21);
        path.lineTo(t44, t52);
        // The path reaches the right-edge midpoint. From here the y values switch to the lower
        // sets t53..t60 and t22..t28.
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2);
        path.lineTo(t44, t53);
        path.lineTo(t14, t22);
        path.lineTo(t43, t54);
        path.lineTo(t13, t23);
        path.lineTo(t42, t55);
        path.lineTo(t12, t24);
        path.lineTo(t41, t56);
        path.lineTo(t11, t25);
        path.lineTo(t40, t57);
        path.lineTo(t10, t26);
        path.lineTo(t39, t58);
        path.lineTo(t9, t27);
        path.lineTo(t38, t59);
        path.lineTo(t8, t28);
        path.lineTo(t37, t60);
        // The path reaches the bottom-edge midpoint. The final run returns through t36..t29 and
        // t7..t1.
        path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
        path.lineTo(t36, t60);
        path.lineTo(t7, t28);
        path.lineTo(t35, t59);
        path.lineTo(t6, t27);
        path.lineTo(t34, t58);
        path.lineTo(t5, t26);
        path.lineTo(t33, t57);
        path.lineTo(t4, t25);
        path.lineTo(t32, t56);
        path.lineTo(t3, t24);
        path.lineTo(t31, t55);
        path.lineTo(t2, t23);
        path.lineTo(t30, t54);
        path.lineTo(t1, t22);
        path.lineTo(t29, t53);
        // close() joins the last vertex, (t29, t53), back to the starting left midpoint (0, h/2).
        path.close();
        // The text rectangle takes t61/t62 and their swapped-argument partners t63/t64, all
        // derived from adj, so changing adj resizes the text area.
        path.setTextBounds(new ShapeBounds(t61, t62, t63, t64));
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

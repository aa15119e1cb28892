/*
 * Builds a closed eight-vertex outline that alternates between the four edge midpoints and four
 * corners derived from the clamped "adj". The same four corners also serve as the text rectangle.
 * The default for "adj" is 12500.
 */
package com.aspose.slides.internal.geometry;

public class GeometryPresetThree extends PresetGeometry {
    public GeometryPresetThree(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        double adjPercent = clamp(0, getAdjustments().getAdjustment("adj"), 50000);

        // The half width and half height are scaled by adjPercent out of 50000, so the default of
        // 12500 gives a ratio of 0.25.
        double adjC0X = scale(getFormat().getSize().getWidth() / 2, adjPercent, 50000);
        double adjC0Y = scale(getFormat().getSize().getHeight() / 2, adjPercent, 50000);

        double adjC1X = capWidth(adjC0X, 2700000);
        double adjC1Y = capHeight(adjC0Y, 2700000);

        double t0 = 0;
        // t1/t2 and t3/t4 are swapped-argument pairs. The path visits (t1,t3), (t2,t3), (t2,t4)
        // and (t1,t4), one between each pair of adjacent midpoints.
        double t1 = lerp(getFormat().getSize().getWidth() / 2, t0, adjC1X);
        double t2 = lerp(getFormat().getSize().getWidth() / 2, adjC1X, t0);
        double t3 = lerp(getFormat().getSize().getHeight() / 2, t0, adjC1Y);
        double t4 = lerp(getFormat().getSize().getHeight() / 2, adjC1Y, t0);

        // result is not used
        lerp(getFormat().getSize().getHeight() / 2, t0, adjC0Y);

        GeometryPath path = new GeometryPath(getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(t0, getFormat().getSize().getHeight() / 2);
        path.lineTo(t1, t3);
        path.lineTo(getFormat().getSize().getWidth() / 2, t0);
        path.lineTo(t2, t3);
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2);
        path.lineTo(t2, t4);
        path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
        path.lineTo(t1, t4);
        path.close();
        // The text rectangle reuses the path's adj corners, so the text area follows adj exactly
        // as the outline does.
        path.setTextBounds(new ShapeBounds(t1, t3, t2, t4));
        return path;
    }

    @Override
    protected void applyDefaultAdjust(AdjustmentValues values) {
        values.put("adj", 12500);
    }
}

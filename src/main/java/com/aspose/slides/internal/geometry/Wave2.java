/*
 * Builds a single curve, from one adjust value, for a shape reporting type code 9. The value is
 * clamped with bounds 0 and 21599999 into fab. Nested selectByPositive choices over offsets of fab
 * from 5400000, 10800000, 16200000 and 32400000 then give the sweep y5. The start point y10, y11
 * comes from the unclamped value through sine and cosine scaling of the half-sizes.
 */
package com.aspose.slides.internal.geometry;

public class Wave2 extends SizedItem
{
    @Override
    public int getTypeCode()
    {
        return 9;
    }

    @Override
    public ShapeGeometry copy()
    {
        final Wave2 newObj = new Wave2();
        // Only adj is carried over to the new object; no other adjust value is copied.
        newObj.getAdjustValues().setValue("adj", getAdjustValues().getValue("adj"));
        return newObj;
    }

    @Override
    public GeometryPath3 buildPath()
    {
        final double fAdj = getAdjustValues().getValue("adj");
        final double fab = clamp(0.0, fAdj, 21599999.0);
        final double y = offsetBy(10800000.0, 0.0, fab);
        final double y1 = selectByPositive(y, y, offsetBy(32400000.0, 0.0, fab));
        final double y2 = offsetBy(5400000.0, 0.0, fab);
        final double y3 = offsetBy(16200000.0, 0.0, fab);
        final double y4 = offsetBy(y1, 0.0, fab);
        final double x = offsetBy(21600000.0, y4, 0.0);
        final double y5 = selectByPositive(y2, y4, selectByPositive(y, x, selectByPositive(y3, y4, x)));
        // These lines use fAdj, not the clamped fab. An out-of-range value therefore still moves
        // the start point, while the curve call uses fab.
        final double y6 = scaleBySinAngle(getContext().getSize().getHeight() / 2.0, fAdj);
        final double y7 = scaleByCosAngle(getContext().getSize().getWidth() / 2.0, fAdj);
        final double y8 = scaleByCosOfAngle(getContext().getSize().getHeight() / 2.0, y7, y6);
        final double y9 = scaleBySinOfAngle(getContext().getSize().getWidth() / 2.0, y7, y6);
        final double y10 = offsetBy(getContext().getSize().getHeight() / 2.0, y8, 0.0);
        final double y11 = offsetBy(getContext().getSize().getWidth() / 2.0, y9, 0.0);

        GeometryPath3 path = new GeometryPath3(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 0, false, true);
        path.newSegment();
        path.addPoint(y10, y11);
        path.quadTo(getContext().getSize().getWidth() / 2.0, getContext().getSize().getHeight() / 2.0, fab, y5);

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryDefaults.AdjustmentValues adjs)
    {
        adjs.addValue("adj", 10800000.0);
    }

    @Override
    public Object cloneT()
    {
        return copy();
    }
}

package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.enums.CloneableBase;

/// <summary>
/// Represents one segment of spline;
/// For spline segment equation 
/// y = one_segment(x)
/// y = y0 + y'(x - x0) + y''/2(x - x0)**2 + y'''/6(x - x0)**3
/// pseudonyms helps us to write:
/// one_segment(x) = y + slope*(x - x0) + curvature/2(x - x0)**2 + cubic/6(x - x0)**3
/// </summary>
public class SplineSegment extends CloneableBase {

    // y = y0;
    protected double y;
    /**
     * First derivative at x.
     */
    protected double slope;
    /**
     * Second derivative at x.
     */
    protected double curvature;
    /**
     * Third derivative, constant within a segment.
     */
    protected double cubic;
    /**
     * The knot this segment is expanded around.
     */
    protected double x;

    public void copyInto(SplineSegment obj) {
        obj.y = this.y;
        obj.slope = this.slope;
        obj.curvature = this.curvature;
        obj.cubic = this.cubic;
        obj.x = this.x;
    }
    public SplineSegment copy() {
        SplineSegment clone = new SplineSegment();
        this.copyInto(clone);
        return clone;
    }
    private boolean fieldsEqual(SplineSegment another) {
        return another.y == y && another.slope == slope && another.curvature == curvature
            && another.cubic == cubic && another.x == x;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplineSegment)) {
            return false;
        }
        return fieldsEqual((SplineSegment)obj);
    }

    public static boolean equal(SplineSegment a, SplineSegment b) {
        return a.equals(b);
    }
    @Override
    public int hashCode() {
        // This XORs the raw bits of every field. Equal fields hash equally, although -0.0 and 0.0
        // compare equal yet hash differently.
        return (int) (
            Double.doubleToRawLongBits(y) ^ 
            Double.doubleToRawLongBits(slope) ^ 
            Double.doubleToRawLongBits(curvature) ^ 
            Double.doubleToRawLongBits(cubic) ^ 
            Double.doubleToRawLongBits(x));
    }

    @Override
    public Object Clone() { return copy(); }
    @Override
    public void CloneTo(Object obj) { copyInto((SplineSegment)obj); }
}

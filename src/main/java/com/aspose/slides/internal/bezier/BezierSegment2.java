/*
 * Value type holding the four points of a cubic Bezier segment, plus a constructor that raises a
 * quadratic curve to a cubic one. Setters copy into the segment's own point instances, while
 * getters return those same instances, so changing a returned point changes the segment. subdivide
 * splits a copy of the curve at t = 0.5 twice over and so gets four cubic pieces in start-to-end
 * order. It then turns each piece into a quadratic segment whose control point is the midpoint of
 * the piece's two control points. copy, clone and equals work on the point values, not on
 * identity.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class BezierSegment2 extends CloneableValue {
    private PointF2 start = new PointF2();
    private PointF2 control1 = new PointF2();
    private PointF2 control2 = new PointF2();
    private PointF2 end = new PointF2();

    public BezierSegment2() {
    }

    // Builds the cubic equivalent of the quadratic curve q0, q1, q2.
    public BezierSegment2(PointF2 q0, PointF2 q1, PointF2 q2) {
        // Example: q0 = (0,0), q1 = (3,3) and q2 = (6,0) give control1 = (2,2) and control2 =
        // (4,2).
        q0.copyTo(this.start);
        this.control1 = new PointF2(weightedAverage(q0.getX(), q1.getX()), weightedAverage(q0.getY(), q1.getY()));
        this.control2 = new PointF2(weightedAverage(q2.getX(), q1.getX()), weightedAverage(q2.getY(), q1.getY()));
        q2.copyTo(this.end);
    }

    private static float weightedAverage(float end, float control) {
        return (end + (2.0f * control)) / 3.0f;
    }

    /**
     * This returns the live point rather than a copy.
     */
    public final PointF2 getStart() {
        return start;
    }

    public final void setStart(PointF2 value) {
        value.copyTo(this.start);
    }

    public final PointF2 getControl1() {
        return control1;
    }

    public final void setControl1(PointF2 value) {
        value.copyTo(this.control1);
    }

    public final PointF2 getControl2() {
        return control2;
    }

    public final void setControl2(PointF2 value) {
        value.copyTo(this.control2);
    }

    public final PointF2 getEnd() {
        return end;
    }

    public final void setEnd(PointF2 value) {
        value.copyTo(this.end);
    }

    /**
     * It works on a copy, so this segment is left unchanged, and it returns four quadratic pieces.
     */
    public final QuadraticSegment[] subdivide() {
        return toQuadraticSegments(copy());
    }

    private static QuadraticSegment[] toQuadraticSegments(BezierSegment2 curve) {
        final List<BezierSegment2> leaves = new List<>();
        // With a depth of 4, the first split hands depth 2 to each half, and each half then splits
        // once more and stores both pieces, which makes four leaves that each cover a quarter of
        // t.
        collectLeaves(curve.copy(), 4, leaves);

        QuadraticSegment[] result = (QuadraticSegment[]) ArrayHolder.toJavaArray(
                ArrayHolder.createInstance(TypeChecks.typeOf(QuadraticSegment.class), leaves.size()));
        for (int i = 0; i < leaves.size(); i++) {
            toQuadraticSegment(leaves.get_Item(i).copy()).copyTo(result[i]);
        }

        return result;
    }

    private static QuadraticSegment toQuadraticSegment(BezierSegment2 curve) {
        QuadraticSegment quadraticSegment = new QuadraticSegment();
        quadraticSegment.setStart(curve.getStart().copy());
        // The single quadratic control point is the midpoint of the two cubic control points,
        // which makes the result an approximation of the piece.
        PointF2 midPoint = midPoint(curve.getControl1().copy(), curve.getControl2().copy());
        quadraticSegment.setControl(midPoint.copy());
        quadraticSegment.setEnd(curve.getEnd().copy());
        return quadraticSegment;
    }

    // Splits the curve recursively until depth reaches 2 and collects the pieces.
    private static void collectLeaves(BezierSegment2 curve, int depth, List<BezierSegment2> leaves) {
        BezierSegment2[] split = splitHalf(curve.copy());
        // The depth halves at each level and recursion stops once it is 2 or less. The first half
        // is always handled before the second, which keeps the leaves in curve order.
        if (depth > 2) {
            int halfDepth = depth / 2;
            for (BezierSegment2 part : split) {
                collectLeaves(part.copy(), halfDepth, leaves);
            }
        } else {
            for (BezierSegment2 part : split) {
                leaves.addItem(part.copy());
            }
        }
    }

    // De Casteljau split at t = 0.5.
    private static BezierSegment2[] splitHalf(BezierSegment2 curve) {
        BezierSegment2[] result = (BezierSegment2[]) ArrayHolder.toJavaArray(
                ArrayHolder.createInstance(TypeChecks.typeOf(BezierSegment2.class), 2));
        // Example: the points (0,0), (0,10), (10,10), (10,0) give midpoints (0,5), (5,10) and
        // (10,5), then (2.5,7.5) and (7.5,7.5), and finally (5,7.5). That last point is on the
        // curve at t = 0.5 and is shared as the end of the first half and the start of the second.
        PointF2 midPoint1 = midPoint(curve.getStart().copy(), curve.getControl1().copy());
        PointF2 midPoint2 = midPoint(curve.getControl1().copy(), curve.getControl2().copy());
        PointF2 midPoint3 = midPoint(curve.getControl2().copy(), curve.getEnd().copy());
        PointF2 midPoint4 = midPoint(midPoint1.copy(), midPoint2.copy());
        PointF2 midPoint5 = midPoint(midPoint2.copy(), midPoint3.copy());
        PointF2 midPoint6 = midPoint(midPoint4.copy(), midPoint5.copy());

        result[0] = new BezierSegment2();
        result[0].setStart(curve.getStart().copy());
        result[0].setControl1(midPoint1.copy());
        result[0].setControl2(midPoint4.copy());
        result[0].setEnd(midPoint6.copy());

        result[1] = new BezierSegment2();
        result[1].setStart(midPoint6.copy());
        result[1].setControl1(midPoint5.copy());
        result[1].setControl2(midPoint3.copy());
        result[1].setEnd(curve.getEnd().copy());

        return result;
    }

    private static PointF2 midPoint(PointF2 start, PointF2 end) {
        return new PointF2((start.getX() + end.getX()) / 2.0f, (start.getY() + end.getY()) / 2.0f);
    }

    /**
     * Values are copied into the target's existing point instances, so the target must be
     * non-null.
     */
    public void copyTo(BezierSegment2 item) {
        this.start.copyTo(item.start);
        this.control1.copyTo(item.control1);
        this.control2.copyTo(item.control2);
        this.end.copyTo(item.end);
    }

    public BezierSegment2 copy() {
        BezierSegment2 result = new BezierSegment2();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(BezierSegment2 other) {
        // Two segments are equal only when all four pairs of points are equal under
        // ObjectHelper.areEqual.
        return !(!ObjectHelper.areEqual(other.start, this.start) ||
                !ObjectHelper.areEqual(other.control1, this.control1) ||
                !ObjectHelper.areEqual(other.control2, this.control2) ||
                !ObjectHelper.areEqual(other.end, this.end));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof BezierSegment2)) {
            return false;
        }

        return sameAs((BezierSegment2) ((obj instanceof BezierSegment2) ? obj : null));
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dst) {
        copyTo((BezierSegment2) dst);
    }
}

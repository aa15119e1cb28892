/*
 * Holds an axis-aligned rectangle as two raw corners that may come in either order. The normalized
 * getters hide that order: left and top use min, and width and height use abs. The raw getters,
 * getAngle and getDirection keep the order, so they can tell which way the first corner lies from
 * the second. Inflate, scale, union, intersect and offset each return a new normalized instance
 * and leave this one unchanged. Copy, clone and equality work on the raw fields, so two rectangles
 * over the same area with swapped corners are not equal.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.internal.runtime.ObjectFactory;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class BoundingRectangle extends CloneableValue {
    /**
     * Raw corner coordinates as given to the constructor: left may exceed right and top may exceed
     * bottom, and no constructor reorders them.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;

    static {
        // registers a factory that creates default PointD2 instances
        TypeChecks.registerFactory(PointD2.class, new ObjectFactory() {
            public PointD2 createPoint() {
                return new PointD2();
            }

            @Override
            public Object create() {
                return createPoint();
            }
        });
    }

    //#region Properties
    public final double getLeft() {
        // Normalized left: with raw left 10 and raw right 4 this returns 4.
        return MathHelper.min(left, right);
    }

    public final double getTop() {
        return MathHelper.min(top, bottom);
    }

    public final double getRight() {
        // Always equals the larger raw x: in the 10/4 case the left is 4, the width is 6 and the
        // right is 10.
        return getLeft() + getWidth();
    }

    public final double getBottom() {
        return getTop() + getHeight();
    }

    public final double getRawLeft() {
        return left;
    }

    public final double getRawTop() {
        return top;
    }

    public final double getRawRight() {
        return right;
    }

    public final double getRawBottom() {
        return bottom;
    }

    public final double getWidth() {
        // abs makes the width non-negative whatever the corner order.
        return MathHelper.abs(right - left);
    }

    public final double getHeight() {
        return MathHelper.abs(bottom - top);
    }

    public final PointD2 getCenter() {
        // Uses normalized values, so the center is the same for either corner order.
        return new PointD2(getLeft() + getWidth() / 2, getTop() + getHeight() / 2);
    }

    public final double getDiagonal() {
        return MathHelper.sqrt(MathHelper.pow(getWidth(), 2) + MathHelper.pow(getHeight(), 2));
    }

    /**
     * asin(height / diagonal) gives an angle between 0 and 90 degrees, and the raw corner order
     * then picks the quadrant. For 0,0,3,4 the diagonal is 5, asin(0.8) is about 53.13, and
     * left<=right with top<=bottom gives quadrant 2, which returns 53.13; with top 4 and bottom 0
     * it is quadrant 1, giving 306.87. A zero-size rectangle divides 0 by 0, so the result is NaN.
     */
    public final double getAngle() {
        int quadrant;
        double angle;
        // radians to degrees
        angle = MathHelper.asin(getHeight() / getDiagonal()) * 57.29577951308232;
        if (left <= right) {
            if (top <= bottom)
                quadrant = 2;
            else
                quadrant = 1;
        } else if (top <= bottom)
            quadrant = 3;
        else
            quadrant = 4;
        switch (quadrant) {
            case 2:
                return angle;
            case 3:
                return 180 - angle;
            case 4:
                return 180 + angle;
            case 1:
                return 360 - angle;
            default:
                return 0.0;
        }
    }

    /**
     * Unit vector pointing from the second raw corner to the first: for 0,0,3,4 it is (-0.6,
     * -0.8). A zero-size rectangle divides by zero and yields NaN components.
     */
    public final BoundsPoint getDirection() {
        double distance;
        distance = getDiagonal();
        return new BoundsPoint((left - right) / distance, (top - bottom) / distance);
    }
    //#endregion

    //#region Functions
    public BoundingRectangle() {
    }

    /**
     * Stores the corners exactly as passed, without reordering.
     */
    public BoundingRectangle(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public BoundingRectangle(PointD2 p1, PointD2 p2) {
        this(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    /**
     * The direction scaled by distance gives the center: a direction of (0.6, 0.8) and a distance
     * of 5 center the rectangle at (3, 4).
     */
    public BoundingRectangle(BoundsPoint point, double distance, double width, double height) {
        this(new PointD2(point.getX() * distance, point.getY() * distance), width, height);
    }

    /**
     * Treats origin as the center: origin (10,10) with width 4 and height 2 gives 8,9,12,11.
     */
    public BoundingRectangle(PointD2 origin, double width, double height) {
        this.left = origin.getX() - width / 2;
        this.top = origin.getY() - height / 2;
        this.right = origin.getX() + width / 2;
        this.bottom = origin.getY() + height / 2;
    }

    public BoundingRectangle(IGenericEnumerable<BoundingRectangle> rects) {
        boolean valid = false;
        //values of left, top, right & bottom will be set to the appropriate algebraic values, left & top will
        //actually represent the extreme left and top values, while right and bottom will actually represent the
        //extreme right and bottom values; if there are no elements in the sequence of rectangles, all values of the
        //rectangle will be set to 0
        left = Double.MAX_VALUE;
        top = Double.MAX_VALUE;
        right = -Double.MAX_VALUE;
        bottom = -Double.MAX_VALUE;
        Iterator<BoundingRectangle> iterator = rects.iterator();
        try {
            while (iterator.hasNext()) {
                BoundingRectangle rect = iterator.next();
                // Records that at least one rectangle was seen, so the sentinel values are not
                // kept for an empty sequence.
                if (!valid) valid = true;
                left = MathHelper.min(left, rect.getLeft());
                top = MathHelper.min(top, rect.getTop());
                //left and top now represent the extreme left and top
                right = MathHelper.max(right, rect.getLeft() + rect.getWidth());
                bottom = MathHelper.max(bottom, rect.getTop() + rect.getHeight());
            }
        } finally {
            // Disposes the iterator when it implements IDisposable, even if reading the sequence
            // threw.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        if (!valid) {
            right = bottom = top = left = 0;
        }
    }

    /**
     * Reports which edges the point lies on, within a tolerance of 0.0001, comparing against the
     * raw fields. The result has at most one horizontal and one vertical entry: (-1,0) left, (1,0)
     * right, (0,-1) top and (0,1) bottom. For 0,0,10,5 and the point (10,0) it returns [(1,0),
     * (0,-1)]. Because of the else-if, when left and right coincide only the left entry is added.
     */
    public final List<EdgeSide> getEdgeSides(double x, double y) {
        List<EdgeSide> list;
        double tolerance = 0.0001;
        list = new List<EdgeSide>(2);
        if (MathHelper.abs(x - left) < tolerance)
            list.addItem(new EdgeSide((byte) -1, (byte) 0));
        else if (MathHelper.abs(x - right) < tolerance)
            list.addItem(new EdgeSide((byte) 1, (byte) 0));
        if (MathHelper.abs(y - top) < tolerance)
            list.addItem(new EdgeSide((byte) 0, (byte) -1));
        else if (MathHelper.abs(y - bottom) < tolerance)
            list.addItem(new EdgeSide((byte) 0, (byte) 1));
        return list;
    }

    public final PointD2[] getCorners() {
        // Corners go in the order left-top, right-top, right-bottom, left-bottom, all from
        // normalized values.
        PointD2[] corners = {
                new PointD2(getLeft(), getTop()),
                new PointD2(getRight(), getTop()),
                new PointD2(getRight(), getBottom()),
                new PointD2(getLeft(), getBottom())
        };
        return corners;
    }

    public final BoundingRectangle inflate(double dx, double dy) {
        // Grows each side outward: 0,0,10,10 with dx 2 and dy 1 gives -2,-1,12,11. A negative
        // amount shrinks the rectangle, and one larger than half the size leaves the raw corners
        // crossed.
        return new BoundingRectangle(getLeft() - dx, getTop() - dy, getRight() + dx, getBottom() + dy);
    }

    //uniform inflation
    public final BoundingRectangle inflate(double d) {
        return inflate(d, d);
    }

    public final BoundingRectangle scale(double d) {
        // Scales about the center: 0,0,10,4 scaled by 0.5 gives 2.5,1,7.5,3.
        return new BoundingRectangle(getCenter().copy(), getWidth() * d, getHeight() * d);
    }

    public final BoundingRectangle union(BoundingRectangle skewRect) {
        // Smallest rectangle covering both, built from normalized edges.
        return new BoundingRectangle(MathHelper.min(getLeft(), skewRect.getLeft()), MathHelper.min(getTop(), skewRect.getTop()),
                MathHelper.max(getLeft() + getWidth(), skewRect.getLeft() + skewRect.getWidth()), MathHelper.max(getTop() + getHeight(), skewRect.getTop() + skewRect.getHeight()));
    }

    public final BoundingRectangle intersect(BoundingRectangle skewRect) {
        double intersectionWidth, intersectionHeight;
        // Overlap width and height are clamped at 0. For 0,0,10,10 and 5,5,20,20 both are 5 and
        // x=y=10, which gives 5,5,10,10. Disjoint or merely touching rectangles give an all-zero
        // rectangle.
        intersectionWidth = MathHelper.max(0, MathHelper.min(getRight(), skewRect.getRight()) - MathHelper.max(getLeft(), skewRect.getLeft()));
        intersectionHeight = MathHelper.max(0, MathHelper.min(getBottom(), skewRect.getBottom()) - MathHelper.max(getTop(), skewRect.getTop()));
        if (intersectionWidth > 0 && intersectionHeight > 0) {
            //only if the two rectangles intersect
            double x, y;
            x = MathHelper.min(getRight(), skewRect.getRight());
            y = MathHelper.min(getBottom(), skewRect.getBottom());
            return new BoundingRectangle(x - intersectionWidth, y - intersectionHeight, x, y);
        }
        return new BoundingRectangle();
    }

    public final boolean containsRect(BoundingRectangle other) {
        // Left and top are compared after rounding to three decimals; right and bottom are
        // compared unrounded.
        return MathHelper.round(other.getLeft(), 3) >= MathHelper.round(getLeft(), 3) && MathHelper.round(other.getTop(), 3) >= MathHelper
                .round(getTop(), 3) && other.getRight() <= getRight() && other.getBottom() <= getBottom();
    }

    public final BoundingRectangle offset(double dx, double dy) {
        // Moves the normalized rectangle, so the result is always stored with its corners in
        // order.
        return new BoundingRectangle(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
    }

    //#endregion

    //#region Overloads
    @Override
    public String toString() {
        // Prints the normalized position and size with one decimal place each.
        return StringExtensions.format("X = {0:0.0} Y = {1:0.0} Width = {2:0.0} Height = {3:0.0}", getLeft(), getTop(), getWidth(), getHeight());
    }

    public static BoundingRectangle intersectRects(BoundingRectangle rect1, BoundingRectangle rect2) {
        // Passes a copy of the second rectangle, so intersect never works on the caller's instance
        // directly.
        return rect1.intersect(rect2.copy());
    }

    public static BoundingRectangle unionRects(BoundingRectangle rect1, BoundingRectangle rect2) {
        return rect1.union(rect2.copy());
    }
    //#endregion
    //#region Copy
    public void copyTo(BoundingRectangle dst) {
        // Copies the raw fields, keeping the corner order.
        dst.left = this.left;
        dst.top = this.top;
        dst.right = this.right;
        dst.bottom = this.bottom;
    }

    public BoundingRectangle copy() {
        BoundingRectangle dst = new BoundingRectangle();
        copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    //#endregion

    //#region Equals

    private boolean equalsRect(BoundingRectangle other) {
        // Exact comparison of the raw fields, so corner order matters.
        return other.left == this.left
                && other.top == this.top
                && other.right == this.right
                && other.bottom == this.bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj)) return false;
        if (ObjectExt.referenceEquals(this, obj)) return true;
        if (!(obj instanceof BoundingRectangle)) return false;
            return equalsRect((BoundingRectangle) obj);
    }
    //#endregion

    //ICloneable
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object to) {
        // Throws ClassCastException when the target is not a BoundingRectangle.
        copyTo((BoundingRectangle) to);
    }

}

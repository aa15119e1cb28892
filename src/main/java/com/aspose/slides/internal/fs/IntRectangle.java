/*
 * Holds an integer axis-aligned rectangle in a java.awt.Rectangle that all accessors read and
 * write, and builds one from a FloatRectangle by taking the ceiling, rounding or truncating each
 * component. The geometry helpers mirror FloatRectangle: construction from edges, intersection
 * through an edge-inclusive touch test, union, half-open point containment and in-place offsets.
 * Unlike the float version, the Rectangle constructor and toRectangle share the caller's or the
 * backing Rectangle object rather than copying it. copy, copyTo and both clone methods duplicate
 * the four fields.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Struct;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.Rectangle;

@Struct
public class IntRectangle extends com.aspose.slides.internal.od.CloneableValue {
    public IntRectangle() {
    }

    /**
     * Stores value itself, so later changes to that Rectangle show up here and the other way
     * round; a null value leaves bounds null, and every accessor then throws NullPointerException.
     */
    public IntRectangle(Rectangle value) {
        bounds = value;
    }

    private Rectangle bounds = new Rectangle();

    /**
     * Each component is rounded up on its own, so the right edge is ceil(x)+ceil(width), not
     * ceil(x+width): (0.5,0,1.2,1) gives x=1, width 2 and right edge 3, against 1.7 in the float
     * rectangle. Values beyond the int range are clamped to Integer.MIN_VALUE or Integer.MAX_VALUE
     * by the cast.
     */
    public static IntRectangle ceilingOf(FloatRectangle value) {
        int left = (int)java.lang.Math.ceil(value.getX());
        int top = (int)java.lang.Math.ceil(value.getY());
        int width = (int)java.lang.Math.ceil(value.getWidth());
        int height = (int)java.lang.Math.ceil(value.getHeight());
        return new IntRectangle(left, top, width, height);
    }

    public static IntRectangle fromEdges(int left, int top, int right, int bottom) {
        return new IntRectangle(left, top, right - left, bottom - top);
    }

    /**
     * Same edge rules as FloatRectangle.intersect: (0,0,4,4) and (2,2,4,4) give (2,2,2,2), shared
     * edges give a zero-size strip, and disjoint inputs return the shared EMPTY instance.
     */
    public static IntRectangle intersect(IntRectangle a, IntRectangle b) {
        if (!a.touches(b.copy())) {
            return EMPTY;
        }

        return fromEdges(java.lang.Integer.max(a.getLeft(), b.getLeft()), java.lang.Integer.max(a.getTop(), b.getTop()), java.lang.Integer.min(a.getRight(), b.getRight()), java.lang.Integer.min(a.getBottom(), b.getBottom()));
    }

    /**
     * Intersects snapshots of both rectangles, then copies the result into this object's own
     * backing Rectangle.
     */
    public void intersectInPlace(IntRectangle other) {
        intersect(copy(), other.copy()).copyTo(this);
    }

    /**
     * Rounds each component on its own, so the rounded right edge can differ from the rounded
     * float right edge: x=0.4 and width 0.4 both become 0, giving right edge 0, though the float
     * right edge is 0.8.
     */
    public static IntRectangle roundOf(FloatRectangle value) {

        int left = (int)MathHelper.roundToEven(value.getX());
        int top = (int)MathHelper.roundToEven(value.getY());
        int width = (int)MathHelper.roundToEven(value.getWidth());
        int height = (int)MathHelper.roundToEven(value.getHeight());
        return new IntRectangle(left, top, width, height);
    }

    /**
     * The cast drops the fraction toward zero, so -1.7 becomes -1 and 1.7 becomes 1.
     */
    public static IntRectangle truncateOf(FloatRectangle value) {

        int left = (int)value.getX();
        int top = (int)value.getY();
        int width = (int)value.getWidth();
        int height = (int)value.getHeight();
        return new IntRectangle(left, top, width, height);
    }

    /**
     * Bounding box of both inputs, so (0,0,2,2) with (5,5,1,1) gives (0,0,6,6).
     */
    public static IntRectangle union(IntRectangle a, IntRectangle b) {
        return fromEdges(java.lang.Integer.min(a.getLeft(), b.getLeft()), java.lang.Integer.min(a.getTop(), b.getTop()), java.lang.Integer.max(a.getRight(), b.getRight()), java.lang.Integer.max(a.getBottom(), b.getBottom()));
    }

    /**
     * Builds two IntPoint2 and two Size2 values on each call and compares location and size
     * separately.
     */
    public static boolean areEqual(IntRectangle a, IntRectangle b) {
        return IntPoint2.areEqual(a.getLocation(), b.getLocation()) && Size2.areEqual(a.getSize(), b.getSize());
    }

    public static boolean areDifferent(IntRectangle a, IntRectangle b) {
        return !IntPoint2.areEqual(a.getLocation(), b.getLocation()) || !Size2.areEqual(a.getSize(), b.getSize());
    }

    public IntRectangle(IntPoint2 location, Size2 size) {
        bounds = new Rectangle(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public IntRectangle(int x, int y, int width, int height) {
        bounds = new Rectangle(x, y, width, height);
    }

    public int getBottom() {
        return getY() + getHeight();
    }

    public int getHeight() {
        return bounds.height;
    }

    public void setHeight(int value) {
        bounds.height = value;
    }

    /**
     * Only the all-zero rectangle is empty; a zero-width rectangle at (5,5) is not, unlike
     * FloatRectangle.isEmpty.
     */
    public boolean isEmpty() {
        return getX() == 0 && getY() == 0 && getWidth() == 0 && getHeight() == 0;
    }

    public int getLeft() {
        return getX();
    }

    public IntPoint2 getLocation() {
        return new IntPoint2(getX(), getY());
    }

    public void setLocation(IntPoint2 value) {
        bounds.x = value.getX();
        bounds.y = value.getY();
    }

    public int getRight() {
        return getX() + getWidth();
    }

    public Size2 getSize() {
        return new Size2(getWidth(), getHeight());
    }

    public void setSize(Size2 value) {
        setWidth(value.getWidth());
        setHeight(value.getHeight());
    }

    public int getTop() {
        return getY();
    }

    public int getWidth() {
        return bounds.width;
    }

    public void setWidth(int value) {
        bounds.width = value;
    }

    public int getX() {
        return bounds.x;
    }

    public void setX(int value) {
        bounds.x = value;
    }

    public int getY() {
        return bounds.y;
    }

    public void setY(int value) {
        bounds.y = value;
    }

    /**
     * Half-open: the left and top edges are inside, the right and bottom edges are outside.
     */
    public boolean containsXY(int x, int y) {
        return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    public boolean contains(IntPoint2 value) {
        return containsXY(value.getX(), value.getY());
    }

    /**
     * True when clipping value to this rectangle leaves it unchanged, so value may lie on this
     * rectangle's edges, and a rectangle always contains itself.
     */
    public boolean containsRect(IntRectangle value) {
        return IntRectangle.equalRects(value, intersect(copy(), value.copy()));
    }

    @Override
    public int hashCode() {
        // + binds tighter than ^, so this computes (height+width) ^ (x+y); (1,2,3,4) gives 7 ^ 3 =
        // 4.
        return getHeight() + getWidth() ^ getX() + getY();
    }

    /**
     * Strict, so rectangles that only share an edge do not intersect.
     */
    public boolean intersects(IntRectangle value) {
        return getLeft() < value.getRight() &&
                getRight() > value.getLeft() &&
                getTop() < value.getBottom() &&
                getBottom() > value.getTop();
    }

    // Like intersects, but rectangles that only share an edge also count.
    private boolean touches(IntRectangle value) {
        return getLeft() <= value.getRight() &&
                getRight() >= value.getLeft() &&
                getTop() <= value.getBottom() &&
                getBottom() >= value.getTop();
    }

    /**
     * Moves the location only and leaves the size alone; int addition wraps on overflow.
     */
    public void offset(int dx, int dy) {
        bounds.x += dx;
        bounds.y += dy;
    }

    public void offsetBy(IntPoint2 value) {
        bounds.x += value.getX();
        bounds.y += value.getY();
    }

    /**
     * All-zero shared result of intersect for disjoint inputs; it is public and not final, so
     * changes to it reach every later caller.
     */
    public static IntRectangle EMPTY = new IntRectangle();

    @Override
    public String toString() {
        return StringUtil.format("{{X={0},Y={1},Width={2},Height={3}}}", getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Writes into obj's own backing Rectangle through its setters.
     */
    public void copyTo(IntRectangle obj) {
        obj.setX(getX());
        obj.setY(getY());
        obj.setWidth(getWidth());
        obj.setHeight(getHeight());
    }

    public IntRectangle copy() {
        IntRectangle o = new IntRectangle();
        copyTo(o);
        return o;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(IntRectangle other) {
        return other.getX() == this.getX()
                && other.getY() == this.getY()
                && other.getWidth() == this.getWidth()
                && other.getHeight() == this.getHeight();
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, null throws AssertionError here; otherwise the next check
        // returns false.
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof IntRectangle))
            return false;

        return fieldsEqual((IntRectangle)obj);

    }

    public static boolean equalRects(IntRectangle a, IntRectangle b) {
        return a.equals(b);
    }

    /**
     * A null input gives a new all-zero rectangle, which isEmpty reports as empty.
     */
    public static IntRectangle fromRectangle(Rectangle rectangle) {
        if (rectangle == null) {
            return new IntRectangle();
        }

        return new IntRectangle(rectangle);
    }

    /**
     * Returns the backing Rectangle itself, so changes to it alter value; null maps to null.
     */
    public static Rectangle toRectangle(IntRectangle value) {
        if (value == null) {
            return null;
        }

        return value.bounds;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Throws ClassCastException if obj is not an IntRectangle.
     */
    @Override
    public void CloneTo(Object obj) {
        copyTo((IntRectangle)obj);
    }

}

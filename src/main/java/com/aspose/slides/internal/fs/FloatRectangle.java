/*
 * Holds a float-precision axis-aligned rectangle in one Rectangle2D.Float, which every getter,
 * setter and geometry method reads or writes, and converts to and from AWT shapes and
 * IntRectangle. The edge-based helpers fromEdges, intersect and union derive width as right minus
 * left and height as bottom minus top. inflate, offset and the setters change the stored fields in
 * place. copy, copyTo and both clone methods give value semantics by copying the four fields into
 * a separate instance, while getRectangle and toRectangle2D hand out the live backing object.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Struct;
import com.aspose.slides.ms.System.SingleHelper;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

@Struct
public class FloatRectangle extends com.aspose.slides.internal.od.CloneableValue {
    public FloatRectangle() {
    }

    /**
     * Returns the backing object itself, so changes made through it show up in this rectangle.
     */
    Rectangle2D.Float getRectangle() {
        return bounds;
    }

    /**
     * Backing storage for x, y, width and height; the no-argument constructor leaves all four at
     * zero, and the other constructors replace it with a new object.
     */
    private java.awt.geom.Rectangle2D.Float bounds = new java.awt.geom.Rectangle2D.Float();

    /**
     * Nothing normalizes the result, so width or height comes out negative when right is less than
     * left or bottom less than top; edges (2,3,7,9) give x=2, y=3, width 5, height 6.
     */
    public static FloatRectangle fromEdges(float left, float top, float right, float bottom) {
        return new FloatRectangle(left, top, right - left, bottom - top);
    }

    // Returns a copy of rect grown by dx on the left and right and by dy on the top and bottom.
    public static FloatRectangle translated(FloatRectangle rect, float dx, float dy) {
        FloatRectangle result = new FloatRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        result.inflate(dx, dy);
        return result;
    }

    public void inflate(float width, float height) {
        inflateBySize(new SizeF2(width, height));
    }

    /**
     * Moves the top-left corner out by size and grows each dimension by twice that, so the centre
     * stays put; inflate(1,2) on (5,5,10,10) gives (4,3,12,14). Negative values shrink the
     * rectangle.
     */
    public void inflateBySize(SizeF2 size) {
        bounds.x -= size.getWidth();
        bounds.y -= size.getHeight();
        bounds.width += size.getWidth() * 2.0F;
        bounds.height += size.getHeight() * 2.0F;
    }

    /**
     * Uses the edge-inclusive touches test, so rectangles that only share an edge produce a
     * zero-width or zero-height strip rather than EMPTY: (0,0,10,10) and (10,0,5,5) give
     * (10,0,0,5). Disjoint input returns the shared EMPTY instance itself, not a new one.
     */
    public static FloatRectangle intersect(FloatRectangle a, FloatRectangle b) {
        if (!a.touches(b.copy())) {
            return EMPTY;
        }

        return fromEdges(java.lang.Float.max(a.getLeft(), b.getLeft()), java.lang.Float.max(a.getTop(), b.getTop()), java.lang.Float.min(a.getRight(), b.getRight()), java.lang.Float.min(a.getBottom(), b.getBottom()));
    }

    /**
     * Works on snapshots of both rectangles and writes the result back through copyTo, so this
     * object keeps its own backing instance even when the intersection is EMPTY.
     */
    public void intersectInPlace(FloatRectangle other) {
        intersect(copy(), other.copy()).copyTo(this);
    }

    public static FloatRectangle fromIntRectangle(IntRectangle value) {
        return new FloatRectangle(value.getX(), value.getY(), value.getWidth(), value.getHeight());
    }

    /**
     * Smallest rectangle covering both inputs; zero-size inputs still take part, so (0,0,2,2) with
     * (5,5,1,1) gives (0,0,6,6).
     */
    public static FloatRectangle union(FloatRectangle a, FloatRectangle b) {
        return fromEdges(java.lang.Float.min(a.getLeft(), b.getLeft()), java.lang.Float.min(a.getTop(), b.getTop()), java.lang.Float.max(a.getRight(), b.getRight()), java.lang.Float.max(a.getBottom(), b.getBottom()));
    }

    /**
     * Compares with float ==, so a NaN field never matches and -0.0 equals 0.0; equals follows the
     * same rule.
     */
    public static boolean areEqual(FloatRectangle a, FloatRectangle b) {
        return a.getX() == b.getX() && a.getY() == b.getY() && a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight();
    }

    public static boolean areDifferent(FloatRectangle a, FloatRectangle b) {
        return a.getX() != b.getX() || a.getY() != b.getY() || a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight();
    }

    /**
     * A null input gives a new all-zero rectangle rather than null.
     */
    public static FloatRectangle fromRectangle2D(Rectangle2D rectangle) {
        if (rectangle == null) {
            return new FloatRectangle();
        }

        return new FloatRectangle(rectangle);
    }

    public FloatRectangle(PointF2 location, SizeF2 size) {
        bounds = new Rectangle2D.Float(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public FloatRectangle(float x, float y, float width, float height) {
        bounds = new Rectangle2D.Float(x, y, width, height);
    }

    /**
     * The double coordinates are narrowed to float, so large or very precise values can lose
     * digits.
     */
    public FloatRectangle(RectangularShape shape) {
        bounds = new Rectangle2D.Float((float)shape.getX(), (float)shape.getY(), (float)shape.getWidth(), (float)shape.getHeight());
    }

    public float getBottom() {
        return getY() + getHeight();
    }

    public float getHeight() {
        return bounds.height;
    }

    public void setHeight(float value) {
        bounds.height = value;
    }

    /**
     * Counts zero or negative width or height as empty, unlike IntRectangle.isEmpty, which needs
     * all four fields to be zero.
     */
    public boolean isEmpty() {
        return getWidth() <= 0 || getHeight() <= 0;
    }

    public float getLeft() {
        return getX();
    }

    public PointF2 getLocation() {
        return new PointF2(getX(), getY());
    }

    public void setLocation(PointF2 value) {
        setX(value.getX());
        setY(value.getY());
    }

    public float getRight() {
        return getX() + getWidth();
    }

    public SizeF2 getSize() {
        return new SizeF2(getWidth(), getHeight());
    }

    public void setSize(SizeF2 value) {
        setWidth(value.getWidth());
        setHeight(value.getHeight());
    }

    public float getTop() {
        return getY();
    }

    public float getWidth() {
        return bounds.width;
    }

    public void setWidth(float value) {
        bounds.width = value;
    }

    public float getX() {
        return bounds.x;
    }

    public void setX(float value) {
        bounds.x = value;
    }

    public float getY() {
        return bounds.y;
    }

    public void setY(float value) {
        bounds.y = value;
    }

    /**
     * Half-open test: the left and top edges are inside, the right and bottom edges are not, so
     * (10,0) lies outside (0,0,10,10).
     */
    public boolean contains(float x, float y) {
        return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    /**
     * Edge-inclusive, so a rectangle equal to this one counts as contained.
     */
    public boolean containsRect(FloatRectangle value) {
        return getX() <= value.getX() && value.getRight() <= getRight() && getY() <= value.getY() && value.getBottom() <= getBottom();
    }

    @Override
    public int hashCode() {
        // Sums the four fields and truncates to int, so (1.5,2.5,3,4) hashes to 11; equal
        // rectangles always give equal hashes.
        return (int)(getX() + getY() + getWidth() + getHeight());
    }

    /**
     * Strict test: rectangles that only share an edge do not intersect.
     */
    public boolean intersects(FloatRectangle value) {
        return !(getLeft() >= value.getRight() || getRight() <= value.getLeft() || getTop() >= value.getBottom() || getBottom() <= value.getTop());
    }

    // Like intersects, but rectangles that only share an edge also count.
    private boolean touches(FloatRectangle value) {
        return !(getLeft() > value.getRight() || getRight() < value.getLeft() || getTop() > value.getBottom() || getBottom() < value.getTop());
    }

    public void offset(float x, float y) {
        setX(getX() + x);
        setY(getY() + y);
    }

    /**
     * All-zero rectangle that intersect returns for disjoint inputs. It is public and not final,
     * so any change to it, or to an intersect result that is this object, is seen by every later
     * caller.
     */
    public static FloatRectangle EMPTY = new FloatRectangle();

    private static String formatFloat(float value) {
        return SingleHelper.toString(value);
    }

    @Override
    public String toString() {
        return "{X=" + formatFloat(getX()) + ",Y=" + formatFloat(getY()) + ",Width=" + formatFloat(getWidth()) + ",Height=" + formatFloat(getHeight()) + "}";
    }

    /**
     * Writes through obj's setters into its existing backing object, so obj never comes to share
     * storage with this one.
     */
    public void copyTo(FloatRectangle obj) {
        obj.setX(getX());
        obj.setY(getY());
        obj.setWidth(getWidth());
        obj.setHeight(getHeight());
    }

    public FloatRectangle copy() {
        FloatRectangle o = new FloatRectangle();
        copyTo(o);
        return o;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(FloatRectangle other) {
        return other.getX() == this.getX()
                && other.getY() == this.getY()
                && other.getWidth() == this.getWidth()
                && other.getHeight() == this.getHeight();
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument throws AssertionError here; otherwise the null
        // check below returns false.
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof FloatRectangle))
            return false;

        return fieldsEqual((FloatRectangle)obj);

    }

    /**
     * Returns the live backing object, not a copy, so edits to it change value; null maps to null.
     */
    public static Rectangle2D.Float toRectangle2D(FloatRectangle value) {
        if (value == null) {
            return null;
        }

        return value.getRectangle();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Throws ClassCastException if obj is not a FloatRectangle.
     */
    @Override
    public void CloneTo(Object obj) {
        copyTo((FloatRectangle)obj);
    }

}

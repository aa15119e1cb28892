/*
 * Mutable integer rectangle stored as x, y, width and height, with left, top, right and bottom
 * derived from them. The edge setters keep the opposite edge fixed by adjusting width or height.
 * intersect clips two rectangles, and copy, copyTo and the clone forms make field copies so
 * callers can pass rectangles around as values. equals and hashCode use the four stored fields.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Struct;

@Struct
public class Rectangle2 extends CloneableValue {
    /**
     * Shared all-zero instance returned by empty() and by intersect when the rectangles are
     * disjoint.
     */
    private final static Rectangle2 EMPTY = new Rectangle2();
    private int x;
    private int y;
    private int width;
    private int height;

    public Rectangle2() {
    }

    public Rectangle2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle2(Point2 location, Size2 size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    /**
     * Gets a empty Rectangle.
     */
    public static Rectangle2 empty() {
        return EMPTY;
    }

    public Point2 getLocation() {
        return new Point2(getX(), getY());
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return x;
    }

    public void setLeft(int left) {
        // Keeps the right edge fixed. For example, x=2 and width=10 (right 12) followed by
        // setLeft(5) give x=5 and width=7, so right is still 12.
        int diff = left - x;
        x = left;
        width -= diff;
    }

    public int getTop() {
        return y;
    }

    public void setTop(int top) {
        // Keeps the bottom edge fixed by shrinking or growing height by however far the top moved.
        int diff = top - y;
        y = top;
        height -= diff;
    }

    public int getRight() {
        return x + width;
    }

    /**
     * Moves the right edge of the rectangle by changing its width.
     *
     * @param right
     */
    public void setRight(int right) {
        // For example, x=2 and width=10 followed by setRight(8) give diff=-4 and width 6; x is
        // unchanged.
        int diff = right - getRight();
        width += diff;
    }

    public int getBottom() {
        return y + height;
    }

    /**
     * Moves the bottom edge of the rectangle by changing its height.
     *
     * @param value
     */
    public void setBottom(int value) {
        int diff = value - getBottom();
        height += diff;
    }

    public boolean isEmpty() {
        // True only when all four fields are zero, so a zero-size rectangle at a non-zero position
        // is not empty.
        return height == 0 && width == 0 && x == 0 && y == 0;
    }

    public static Rectangle2 intersect(Rectangle2 left, Rectangle2 right) {
        int xmin = MathHelper.max(left.getX(), right.getX());
        int xmax = MathHelper.min(left.getX() + left.getWidth(), right.getX() + right.getWidth());
        int ymin = MathHelper.max(left.getY(), right.getY());
        int ymax = MathHelper.min(left.getY() + left.getHeight(), right.getY() + right.getHeight());

        // Touching rectangles pass this test with a zero extent. For example, (0,0,5,5) and
        // (5,0,5,5) give (5,0,0,5), not empty(); only disjoint ones return the shared EMPTY
        // instance.
        if (xmax >= xmin && ymax >= ymin) {
            return new Rectangle2(xmin, ymin, xmax - xmin, ymax - ymin);
        }

        return Rectangle2.empty();
    }

    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom) {
        // Width and height are right-left and bottom-top with no ordering check, so reversed edges
        // give negative sizes.
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    public void offsetBy(Point2 delta) {
        this.offset(delta.getX(), delta.getY());
    }

    public void offset(int dx, int dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public static boolean areEqual(Rectangle2 lhs, Rectangle2 other) {
        return lhs.getX() == other.getX() &&
                lhs.getY() == other.getY() &&
                lhs.getWidth() == other.getWidth() &&
                lhs.getHeight() == other.getHeight();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle2)) {
            return false;
        }

        Rectangle2 comp = ((Rectangle2) obj).copy();

        return (comp.getX() == this.getX()) &&
                (comp.getY() == this.getY()) &&
                (comp.getWidth() == this.getWidth()) &&
                (comp.getHeight() == this.getHeight());
    }

    public int hashCode() {
        // Shifts each field by a different distance and XORs the results; only field values feed
        // in, so rectangles that compare equal hash equally.
        return getX() ^
                ((getY() << 13) | (getY() >> 19)) ^
                ((getWidth() << 26) | (getWidth() >> 6)) ^
                ((getHeight() << 7) | (getHeight() >> 25));
    }

    public String toString() {
        return StringExtensions.format(DefaultFormat.getInvariant(),
                "{{X={0}, Y={1}, Width={2}, Height={3}}}", x, y, width, height);
    }

    /**
     * Overwrites all four fields of value; copy() relies on it to build an independent instance.
     */
    public void copyTo(Rectangle2 value) {
        value.height = height;
        value.width = width;
        value.x = x;
        value.y = y;
    }

    public Rectangle2 copy() {
        Rectangle2 c = new Rectangle2();
        this.copyTo(c);
        return c;
    }

    public Object clone() {
        return (Object) copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((Rectangle2) value);
    }
}

package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Stores a set of four integers that represent the location and size of a
 * rectangle.
 */
@SerializableAttribute()
public class Rectangle extends CloneableBase<Rectangle>
{
    /**
     * Gets an empty Rectangle structure.
     * 
     * @return the empty.
     */
    public static Rectangle getEmpty()
    {
        // A fresh copy is returned each time because Rectangle is mutable; handing out the shared
        // instance would let a caller change what every later getEmpty() returns.
        return empty.Clone();
    }

    /**
     * Returns a new Point that is the upper-left corner of this Rectangle.
     * 
     * @return the location.
     */
    public Point getLocation()
    {
        // The Point is built from the current fields, so later changes to this rectangle do not
        // move a Point already returned.
        return new Point(x, y);
    }

    /**
     * Sets the coordinates of the upper-left corner of this Rectangle structure
     * to the value contained in the specified Point.
     * 
     * @param value
     *            the value.
     */
    public void setLocation(Point value)
    {
        // Only the origin moves; width and height are kept, so the right and bottom edges shift by
        // the same amount.
        x = value.getX();
        y = value.getY();
    }

    /**
     * Gets the size of this Rectangle structure.
     * 
     * @return the size.
     */
    public Size getSize()
    {
        return new Size(width, height);
    }

    /**
     * Sets the width and height of this Rectangle structure to the values
     * contained in the specified Size.
     * 
     * @param value
     *            the value.
     */
    public void setSize(Size value)
    {
        // Only the size changes; the upper-left corner stays where it is.
        width = value.getWidth();
        height = value.getHeight();
    }

    /**
     * Gets the x-coordinate of the upper-left corner of this Rectangle struct.
     * 
     * @return the x.
     */
    public int getX()
    {
        return x;
    }

    /**
     * Sets x.
     * 
     * @param value
     *            the value.
     */
    public void setX(int value)
    {
        this.x = value;
    }

    /**
     * Gets the y-coordinate of the upper-left corner of this Rectangle struct.
     * 
     * @return the y.
     */
    public int getY()
    {
        return y;
    }

    /**
     * Sets y.
     * 
     * @param value
     *            the value.
     */
    public void setY(int value)
    {
        this.y = value;
    }

    /**
     * Gets the width of this Rectangle structure.
     * 
     * @return the width.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Sets width.
     * 
     * @param value
     *            the value.
     */
    public void setWidth(int value)
    {
        this.width = value;
    }

    /**
     * Gets the height of this Rectangle structure.
     * 
     * @return the height.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Sets height.
     * 
     * @param value
     *            the value.
     */
    public void setHeight(int value)
    {
        this.height = value;
    }

    /**
     * Gets the x-coordinate of the left edge of this Rectangle structure.
     * 
     * @return the left.
     */
    public int getLeft()
    {
        return x;
    }

    /**
     * Sets left.
     * 
     * @param value
     *            the value.
     */
    public void setLeft(int value)
    {
        // The right edge stays fixed while the left edge moves. For example, x=10, width=20 and
        // setLeft(15) gives x=15, width=15, so the right edge is still 30.
        int diff = value - x;
        x = value;
        // If the new left edge lies past the right edge, width becomes negative. It is not clamped
        // here.
        width -= diff;
    }

    /**
     * Gets the y-coordinate of the top edge of this Rectangle structure.
     * 
     * @return the top.
     */
    public int getTop()
    {
        return y;
    }

    /**
     * Sets top.
     * 
     * @param value
     *            the value.
     */
    public void setTop(int value)
    {
        // The bottom edge stays fixed while the top edge moves. For example, y=5, height=10 and
        // setTop(8) gives y=8, height=7, so the bottom edge is still 15.
        int diff = value - y;
        y = value;
        height -= diff;
    }

    /**
     * Gets the x-coordinate that is the sum of X and Width of this Rectangle
     * structure.
     * 
     * @return the right.
     */
    public int getRight()
    {
        // This is an int sum with no overflow check, so it wraps when x + width is above
        // Integer.MAX_VALUE.
        return x + width;
    }

    /**
     * Sets right.
     * 
     * @param value
     *            the value.
     */
    public void setRight(int value)
    {
        // Only the width changes, so the left edge stays put. For example, x=10, width=20 and
        // setRight(25) gives width=15.
        int diff = value - this.getRight();
        width += diff;
    }

    /**
     * Gets the y-coordinate that is the sum of Y and Height of this Rectangle
     * structure.
     * 
     * @return the bottom.
     */
    public int getBottom()
    {
        // This is an int sum with no overflow check, so it wraps when y + height is above
        // Integer.MAX_VALUE.
        return y + height;
    }

    /**
     * Sets bottom.
     * 
     * @param value
     *            the value.
     */
    public void setBottom(int value)
    {
        // Only the height changes, so the top edge stays put.
        int diff = value - this.getBottom();
        height += diff;
    }

    /**
     * Tests whether all numeric properties of this Rectangle have zero values.
     * 
     * @return the isEmpty.
     */
    public boolean isEmpty()
    {
        // This is true only when all four fields are zero. A zero-size rectangle placed away from
        // the origin is not empty here.
        return ((height == 0) && (width == 0) && (x == 0) && (y == 0));
    }

    /**
     * Gets whether the rectangle has positive width and height and its right
     * or bottom edge lies at a positive coordinate.
     * 
     * @return the isValid.
     */
    public boolean isValid()
    {
        // Both sizes must be positive, and at least one far edge must lie at a coordinate above
        // zero. For example, (-5,-5,3,3) fails because its right edge is -2 and its bottom edge is
        // -2.
        return height > 0 && width > 0 && (x + width > 0 || y + height > 0);
    }

    /**
     * Creates a Rectangle structure with upper-left corner and lower-right
     * corner at the specified locations.
     * 
     * @param upperLeft
     *            A Point that represents the upper-left corner of the
     *            rectangular region.
     * @param bottomRight
     *            A Point that represents the lower-right corner of the
     *            rectangular region.
     * @return The new Rectangle that this method creates.
     */
    public static Rectangle fromPoints(Point upperLeft, Point bottomRight)
    {
        // Sorting the coordinates lets the two corners be given in either order, and the result
        // never has a negative size. For example, (10,2) and (4,8) give (4,2,6,6).
        int left = MathUtils.min(upperLeft.getX(), bottomRight.getX());
        int right = MathUtils.max(upperLeft.getX(), bottomRight.getX());
        int top = MathUtils.min(upperLeft.getY(), bottomRight.getY());
        int bottom = MathUtils.max(upperLeft.getY(), bottomRight.getY());
        return fromLeftTopRightBottom(left, top, right, bottom);
    }

    /**
     * Converts the specified RectangleF structure to a Rectangle structure by
     * rounding the X, Y, Width, and Height values to the next higher
     * integer values.
     * 
     * @param value
     *            The RectangleF structure to convert.
     * @return The Rectangle structure this method converts to.
     */
    public static Rectangle ceiling(RectangleF value)
    {
        // Each field is rounded up on its own, so the far edge is not rounded as a whole. For
        // example, x=0.5, width=0.5 gives x=1, width=1, and the right edge moves from 1.0 to 2.
        return new Rectangle(ValueConverter.toInt32(MathUtils.ceiling((double) value.getX())),
                        ValueConverter.toInt32(MathUtils.ceiling((double) value.getY())),
                        ValueConverter.toInt32(MathUtils.ceiling((double) value.getWidth())),
                        ValueConverter.toInt32(MathUtils.ceiling((double) value.getHeight())));
    }

    /**
     * Creates a Rectangle structure from the specified RectangleF structure by
     * truncating the X, Y, Width, and Height properties of the
     * specified RectangleF structure to the next lower integer values.
     * 
     * @param value
     *            The RectangleF structure to be truncated.
     * @return The Rectangle this method creates.
     */
    public static Rectangle truncate(RectangleF value)
    {
        // The float-to-int conversion here is done by ValueConverter.toInt32. The summary's "next
        // lower integer" is the summary's claim; this method adds no floor step of its own.
        return new Rectangle(ValueConverter.toInt32(value.getX()), ValueConverter.toInt32(value.getY()),
                        ValueConverter.toInt32(value.getWidth()), ValueConverter.toInt32(value.getHeight()));
    }

    /**
     * Converts the specified RectangleF structure to a Rectangle structure by
     * rounding the X, Y, Width, and Height values to the nearest
     * integer.
     * 
     * @param value
     *            The RectangleF structure to be rounded.
     * @return The Rectangle structure this method converts to.
     */
    public static Rectangle round(RectangleF value)
    {
        // Each field is rounded on its own, so the rounded right edge can be off by one from
        // round(x + width).
        return new Rectangle(ValueConverter.toInt32(MathUtils.round(value.getX())),
                        ValueConverter.toInt32(MathUtils.round(value.getY())),
                        ValueConverter.toInt32(MathUtils.round(value.getWidth())),
                        ValueConverter.toInt32(MathUtils.round(value.getHeight())));
    }

    /**
     * Creates a rectangle that is inflated by width and height.
     * 
     * @param rect
     *            The rectangle with which to start. This rectangle is not
     *            modified.
     * @param x
     *            The amount to inflate this rectangle horizontally.
     * @param y
     *            The amount to inflate this rectangle vertically.
     * @return The inflated rectangle.
     */
    public static Rectangle inflate(Rectangle rect, int x, int y)
    {
        // The argument is cloned first so that rect itself is left unchanged.
        Rectangle result = rect.Clone();
        result.inflate(x, y);
        return result;
    }

    /**
     * Gets the intersected rectangle of two rectangle structures.
     * 
     * @param a
     *            The rectangle that will be used to calculate the intersection.
     * @param b
     *            The rectangle that will be used to calculate the intersection.
     * @return A rectangle which is the intersected rectangle of the two
     *         rectangle structures.
     */
    public static Rectangle intersect(Rectangle a, Rectangle b)
    {
        // The overlap is bounded by the larger left and top edges and the smaller right and bottom
        // edges.
        int left = MathUtils.max(a.x, b.x);
        int right = MathUtils.min(a.x + a.width, b.x + b.width);
        int top = MathUtils.max(a.y, b.y);
        int bottom = MathUtils.min(a.y + a.height, b.y + b.height);
        // The >= test means rectangles that only touch along an edge give a zero-width or
        // zero-height result placed at that edge, not Empty.
        if (right >= left && bottom >= top)
        {
            return new Rectangle(left, top, right - left, bottom - top);
        }

        // If the rectangles do not overlap, the result is the all-zero rectangle, and its position
        // is lost.
        return empty.Clone();
    }

    /**
     * Combines two rectangle structures.
     * 
     * @param a
     *            The rectangle that will be used to calculate the union.
     * @param b
     *            The rectangle that will be used to calculate the union.
     * @return The union of the two rectangle structures.
     */
    public static Rectangle union(Rectangle a, Rectangle b)
    {
        // The result is the smallest box that covers both rectangles. An all-zero rectangle still
        // counts as a point at the origin, so it pulls the box toward (0,0).
        int left = MathUtils.min(a.x, b.x);
        int right = MathUtils.max(a.x + a.width, b.x + b.width);
        int top = MathUtils.min(a.y, b.y);
        int bottom = MathUtils.max(a.y + a.height, b.y + b.height);
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /**
     * Tests whether two rectangle structures have equal location and size
     * values.
     * 
     * @param left
     *            The rectangle on the left side of the equality sign.
     * @param right
     *            The rectangle on the right side of the equality sign.
     * @return TRUE if the location and size values of this rectangle structure
     *         are equal to those of the specified rectangle structure.
     */
    public static boolean op_Equality(Rectangle left, Rectangle right)
    {
        // The fields are compared directly. Both arguments must be non-null, or a
        // NullPointerException is thrown.
        return ((((left.x == right.x) && (left.y == right.y)) && (left.width == right.width)) && (left.height == right.height));
    }

    /**
     * Tests whether two rectangle structures differ in location or size.
     * 
     * @param left
     *            The rectangle that is to the left of the inequality operator.
     * @param right
     *            The rectangle that is to the right of the inequality operator.
     * @return true if any of the corresponding properties of a rectangle are
     *         different, otherwise false.
     */
    public static boolean op_Inequality(Rectangle left, Rectangle right)
    {
        return !op_Equality(left, right);
    }

    /**
     * Returns a Rectangle with the specified edge locations.
     * 
     * @param left
     *            The x-coordinate of the upper-left corner of the rectangular
     *            region.
     * @param top
     *            The y-coordinate of the upper-left corner of the rectangular
     *            region.
     * @param right
     *            The x-coordinate of the lower-right corner of the rectangular
     *            region.
     * @param bottom
     *            The y-coordinate of the lower-right corner of the rectangular
     *            region.
     * @return The new Rectangle.
     */
    public static Rectangle fromLeftTopRightBottom(int left, int top, int right, int bottom)
    {
        // The size is found by subtracting, so passing right < left or bottom < top gives a
        // negative size that is kept as it is.
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /**
     * Tests whether the specified coordinates are contained within the
     * rectangular region defined by this Rectangle.
     * 
     * @param x
     *            the x.
     * @param y
     *            the y.
     * @return the contains.
     */
    public boolean contains(int x, int y)
    {
        // The test is half-open: the left and top edges are inside, and the right and bottom edges
        // are outside. For example, a 10-wide rectangle at x=0 contains 0 to 9 but not 10.
        return this.x <= x && x < this.x + this.width && this.y <= y && y < this.y + this.height;
    }

    /**
     * Tests whether the x and y coordinates of the specified Point structure
     * are contained within the rectangular region defined by this Rectangle.
     * 
     * @param pt
     *            The Point to test.
     * @return This method returns true if the rectangular region defined by
     *         this Rectangle contains the specified Point.
     */
    public boolean contains(Point pt)
    {
        return this.contains(pt.getX(), pt.getY());
    }

    /**
     * Tests whether this Rectangle entirely encloses the specified rectangle.
     * 
     * @param rect
     *            the Rectangle to test for containment within this Rectangle.
     * @return the contains.
     */
    public boolean contains(Rectangle rect)
    {
        // The edges are inclusive, so a rectangle contains itself, and an inner rectangle may
        // share any edge.
        return (x <= rect.x) && ((rect.x + rect.width) <= (x + width)) && (y <= rect.y)
               && ((rect.y + rect.height) <= (y + height));
    }

    /**
     * Inflates this Rectangle by the specified amount.
     * 
     * @param width
     *            The amount to inflate this Rectangle horizontally.
     * @param height
     *            The amount to inflate this Rectangle vertically.
     */
    public void inflate(int width, int height)
    {
        // The rectangle grows by the amount on each side, so the size changes by twice the amount.
        // For example, (10,10,5,5) inflated by 2,3 gives (8,7,9,11). Negative amounts shrink it.
        x -= width;
        y -= height;
        this.width += 2 * width;
        this.height += 2 * height;
    }

    /**
     * Inflates this Rectangle by the specified amount.
     * 
     * @param size
     *            the Size.
     */
    public void inflate(Size size)
    {
        this.inflate(size.getWidth(), size.getHeight());
    }

    /**
     * Replaces this Rectangle with the intersection of itself and the specified
     * Rectangle.
     * 
     * @param rect
     *            The Rectangle with which to intersect.
     */
    public void intersect(Rectangle rect)
    {
        // The static form works on copies of the fields, so passing this rectangle as rect is
        // fine.
        Rectangle result = Rectangle.intersect(rect, this);
        x = result.x;
        y = result.y;
        width = result.width;
        height = result.height;
    }

    /**
     * Determines if this rectangle intersects with rect.
     * 
     * @param rect
     *            The rectangle to test.
     * @return This method returns true if there is any intersection, otherwise
     *         false.
     */
    public boolean intersectsWith(Rectangle rect)
    {
        // The comparisons are strict, so rectangles that only share an edge do not count as
        // intersecting. This differs from intersect, which returns a zero-size result for them.
        return (rect.x < x + width) && (x < (rect.x + rect.width)) && (rect.y < y + height) && (y < rect.y + rect.height);
    }

    /**
     * Adjusts the location of this rectangle by the specified amount.
     * 
     * @param pos
     *            Amount to offset the location.
     */
    public void offset(Point pos)
    {
        this.offset(pos.getX(), pos.getY());
    }

    /**
     * Adjusts the location of this rectangle by the specified amount.
     * 
     * @param x
     *            Amount to offset the location horizontally.
     * @param y
     *            Amount to offset the location vertically.
     */
    public void offset(int x, int y)
    {
        this.x += x;
        this.y += y;
    }

    /**
     * Makes width and height non-negative, moving the origin so the covered
     * area stays the same.
     */
    public void normalize() {
        // The origin moves by the negative size before the sign flips. For example, x=10, width=-4
        // becomes x=6, width=4, and both still cover 6 to 10.
        if (width < 0) {
            x += width;
            width = -width;
        }
        if (height < 0) {
            y += height;
            height = -height;
        }
    }

    /**
     * The height.
     */
    private int height;

    /**
     * The width.
     */
    private int width;

    /**
     * The x-coordinate of the upper-left corner of the rectangle.
     */
    private int x;

    /**
     * The y-coordinate of the upper-left corner of the rectangle.
     */
    private int y;

    /**
     * This is a shared instance with all fields zero. It is only ever handed out through Clone()
     * so that it is never changed.
     */
    private static final Rectangle empty = new Rectangle();

    /**
     * In this pattern the doubled braces are literal braces, so the output looks like {X=1, Y=2,
     * Width=3, Height=4}.
     */
    static final String RectangleFormat = "{{X={0}, Y={1}, Width={2}, Height={3}}}";

    /**
     * Initializes a new instance of the Rectangle class.
     */
    public Rectangle()
    {
    }

    /**
     * Initializes a new instance of the Rectangle class with the specified
     * location and size.
     * 
     * @param x
     *            The x-coordinate of the upper-left corner of the rectangle.
     * @param y
     *            The y-coordinate of the upper-left corner of the rectangle.
     * @param width
     *            The width of the rectangle.
     * @param height
     *            The height of the rectangle.
     */
    public Rectangle(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Initializes a new instance of the Rectangle class with the specified
     * location and size.
     * 
     * @param location
     *            A Point that represents the upper-left corner of the
     *            rectangular region.
     * @param size
     *            A Size that represents the width and height of the rectangular
     *            region.
     */
    public Rectangle(Point location, Size size)
    {
        x = location.getX();
        y = location.getY();
        width = size.getWidth();
        height = size.getHeight();
    }

    /**
     * To string.
     * 
     * @return the string.
     */
    @Override
    public String toString()
    {
        // The numbers are formatted with the current culture, so the text can differ between
        // locales.
        return StringUtils2.format(
                CultureInfo.getCurrentCulture(), RectangleFormat, new Object[] { x, y, width, height });
    }

    @Override
    public void CloneTo(Rectangle target)
    {
        // Every field is copied. If a field is added to the class, it must also be added here, or
        // Clone and inflate will drop it.
        target.height = height;
        target.width = width;
        target.x = x;
        target.y = y;
    }

    @Override
    public Rectangle Clone()
    {
        Rectangle target = new Rectangle();
        this.CloneTo(target);
        return target;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof Rectangle))
        {
            return false;
        }

        Rectangle obj = (Rectangle)o;
        return obj.x == x && obj.y == y && obj.width == width && obj.height == height;
    }

    @Override
    public int hashCode()
    {
        // Each field is rotated by a different amount before the XOR, so swapping equal values
        // between fields still changes the hash. The >> is an arithmetic shift, so a negative
        // value spreads its sign bits into the result.
        return x ^ ((y << 13) | (y >> 19)) ^ ((width << 26) | (width >> 6)) ^ ((height << 7) | (height >> 25));
    }

    public static boolean isEquals(Rectangle objA, Rectangle objB)
    {
        // When both are null, this returns true through the identity check.
        if (objA == objB)
        {
            return true;
        }

        // A null objA with a non-null objB is not equal. A null objB is handled by equals
        // returning false.
        if (objA == null)
        {
            return false;
        }

        return objA.equals(objB);
    }
}

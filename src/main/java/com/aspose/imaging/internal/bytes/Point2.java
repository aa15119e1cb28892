package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Represents an ordered pair of integer x- and y-coordinates that defines a point
 * in a two-dimensional plane.
 */
@SerializableAttribute
public class Point2 extends CloneableBase {
    /**
     * Specifies a {@link Point2} that is uninitialized and has no members.
     */
    private static final Point2 EMPTY = new Point2();

    /**
     * The x-coordinate of this {@link Point2}.
     */
    private int x;

    /**
     * The y-coordinate of this {@link Point2}.
     */
    private int y;

    /**
     * Initializes a new instance of the {@link Point2} class with member data left uninitialized.
     */
    public Point2() {
    }

    /**
     * Initializes a new instance of the {@link Point2} class with the specified coordinates.
     *
     * @param x The x-coordinate of the point.
     * @param y The y-coordinate of the point.
     */
    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Initializes a new instance of the {@link Point2} class from a {@link Size2}.
     *
     * @param size A {@link Size2} that specifies the coordinates for the new {@link Point2}
     */
    public Point2(Size2 size) {
        this.x = size.getWidth();
        this.y = size.getHeight();
    }

    /**
     * Initializes a new instance of the {@link Point2} class using coordinates specified by an integer value.
     *
     * @param dw An integer that specifies the coordinates for the new {@link Point2}.
     */
    public Point2(int dw) {
        // dw holds x in its low 16 bits and y in its high 16 bits. The short casts sign-extend, so
        // each coordinate lies in -32768..32767. Example: dw 0xFFFF0001 gives x 1, y -1.
        this.x = (short) Point2.lowWord(dw);
        this.y = (short) (Point2.highWord(dw));
    }

    /**
     * Gets a value that specifies a {@link Point2} that is uninitialized. This field is read-only.
     *
     * @return a {@link Point2} that is uninitialized.
     */
    public static Point2 empty() {
        // Returns a copy so callers cannot change the shared EMPTY instance.
        return EMPTY.copy();
    }

    /**
     * Indicates whether this {@link Point2} is uninitialized.
     */
    public boolean isEmpty() {
        // True for any point at (0, 0), however it got there.
        return (x == 0) && (y == 0);
    }

    /**
     * Gets or sets the x-coordinate of this {@link Point2};
     */
    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    /**
     * Gets or sets the y-coordinate of this {@link Point2}.
     */
    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    /**
     * Translates a {@link Point2} by a given {@link Size2}.
     *
     * @param point The {@link Point2} to translate.
     * @param size  A {@link Size2} that specifies the pair of numbers to add to the coordinates of point.
     * @return The translated {@link Point2}.
     */
    public static Point2 add(Point2 point, Size2 size) {
        return new Point2(point.getX() + size.getWidth(), point.getY() + size.getHeight());
    }

    /**
     * Translates a {@link Point2} by the negative of a given {@link Size2}.
     *
     * @param point The {@link Point2} to translate.
     * @param size  The {@link Size2} that specifies the numbers to subtract from the coordinates of point.
     * @return The translated {@link Point2}.
     */
    public static Point2 subtract(Point2 point, Size2 size) {
        return new Point2(point.getX() - size.getWidth(), point.getY() - size.getHeight());
    }

    /**
     * Converts the specified {@link PointF2} to a {@link Point2} by rounding the values of the {@link PointF2} up to the next integer values.
     *
     * @param pointFValue The {@link PointF2} to convert into a {@link Point2}.
     * @return The {@link Point2} this method converts to.
     */
    public static Point2 ceiling(PointF2 pointFValue) {
        // The (int) cast saturates at the int range, and NaN becomes 0.
        return new Point2((int) MathUtils.ceiling((double) pointFValue.getX()),
                (int) MathUtils.ceiling((double) pointFValue.getY()));
    }

    /**
     * Converts the specified {@link PointF2} to a {@link Point2} by rounding the values of the {@link PointF2} to the nearest integer values.
     *
     * @param pointFValue The {@link PointF2} to convert into a {@link Point2}.
     * @return The {@link Point2} this method converts to.
     */
    public static Point2 round(PointF2 pointFValue) {
        // Halves round away from zero: 2.5 gives 3 and -2.5 gives -3.
        return new Point2((int) MathUtils.roundHalfAwayFromZero(pointFValue.getX()),
                (int) MathUtils.roundHalfAwayFromZero(pointFValue.getY()));
    }

    /**
     * Converts the specified {@link PointF2} to a {@link Point2} by truncating the values of the {@link PointF2}.
     *
     * @param pointFValue The {@link PointF2} to convert into a {@link Point2}.
     * @return The {@link Point2} this method converts to.
     */
    public static Point2 truncate(PointF2 pointFValue) {
        // Truncates toward zero: -1.7 gives -1.
        return new Point2((int) pointFValue.getX(), (int) pointFValue.getY());
    }

    /**
     * Translates a {@link Point2} by a given {@link Size2}.
     *
     * @param point The {@link Point2} to translate.
     * @param size  A {@link Size2} that specifies the pair of numbers to add to the coordinates of point.
     * @return The translated {@link Point2}.
     */
    public static Point2 addCopy(Point2 point, Size2 size) {
        // Same result as add, which does not change its arguments either.
        return add(point.copy(), size.copy());
    }

    /**
     * Translates a {@link Point2} by the negative of a given {@link Size2}.
     *
     * @param point The {@link Point2} to translate.
     * @param size  The {@link Size2} that specifies the numbers to subtract from the coordinates of point.
     * @return The translated {@link Point2}.
     */
    public static Point2 subtractCopy(Point2 point, Size2 size) {
        return subtract(point.copy(), size.copy());
    }

    /**
     * Compares two {@link Point2} objects. The result specifies whether the values of the X and Y
     * properties of the two {@link Point2} objects are equal.
     *
     * @param point1 A {@link Point2} to compare.
     * @param point2 A {@link Point2} to compare.
     * @return true if the X and Y values of the left and right points are equal; otherwise, false.
     */
    public static boolean areEqual(Point2 point1, Point2 point2) {
        // Fields are read directly, so a null argument throws NullPointerException.
        return (point1.x == point2.x) && (point1.y == point2.y);
    }

    /**
     * Compares two {@link Point2} objects. The result specifies whether the values of the X or Y
     * properties of the two {@link Point2} objects are unequal.
     *
     * @param point1 A {@link Point2} to compare.
     * @param point2 A {@link Point2} to compare.
     * @return true if values of the X or Y properties of the left and right points are different; otherwise, false.
     */
    public static boolean areNotEqual(Point2 point1, Point2 point2) {
        return !areEqual(point1, point2);
    }

    /**
     * Converts the specified {@link Point2} to a {@link Size2}.
     * @param point The {@link Point2} to convert.
     * @return {@link Size2} object
     */
    public static Size2 toSize(Point2 point)
    {
        return new Size2(point.getX(), point.getY());
    }

    /**
     * Converts the specified {@link Point2} to a {@link PointF2}.
     * @param point The {@link Point2} to convert.
     * @return {@link PointF2} object
     */
    public static PointF2 toPointF(Point2 point)
    {
        return new PointF2(point.getX(), point.getY());
    }

    /**
     * Translates this {@link Point2} by the specified {@link Point2}.
     *
     * @param point The {@link Point2} used offset this {@link Point2}.
     */
    public void offsetBy(Point2 point) {
        this.offset(point.getX(), point.getY());
    }

    /**
     * Translates this {@link Point2} by the specified amount.
     *
     * @param dx The amount to offset the x-coordinate.
     * @param dy The amount to offset the y-coordinate.
     */
    public void offset(int dx, int dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /**
     * Specifies whether this {@link Point2} contains the same coordinates as the specified {@link Object}.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof accepts subclasses, so a subclass point with the same coordinates is equal.
        if (!(obj instanceof Point2)) {
            return false;
        }

        Point2 comp = ((Point2) obj);
        if (comp.getX() != getX()) {
            return false;
        }
        return comp.getY() == getY();
    }

    /**
     * Returns a hash code for this {@link Point2} structure.
     */
    @Override
    public int hashCode() {
        // (a, b) and (b, a) hash alike, and every (v, v) hashes to 0. This stays consistent with
        // equals.
        return (int) x ^ (int) y;
    }

    /**
     * Converts this {@link Point2} structure to a human-readable string.
     */
    @Override
    public String toString() {
        // Doubled braces print literal braces, as in "{X=1, Y=2}". Digits follow the current
        // culture.
        return com.aspose.imaging.internal.conversion.StringUtils2.formatWithCulture(CultureInfo.getCurrentCulture(), toStringFormat,
                new Object[]{x, y});
    }

    /**
     * Retrieves the high word from the specified 32-bit value
     *
     * @param dw the value
     * @return the high word
     */
    private static int highWord(int dw) {
        // The mask drops the sign bits that the arithmetic shift copies in for negative dw.
        return (dw >> 16) & 0xFFFF;
    }

    /**
     * Retrieves the low word from the specified 32-bit value
     *
     * @param dw the value
     * @return the low word
     */
    private static int lowWord(int dw) {
        return dw & 0xFFFF;
    }

    static final String toStringFormat = "{{X={0}, Y={1}}}";

    /**
     * Calls equals on left, so left must not be null.
     */
    public static boolean isEqual(Point2 left, Point2 right) {
        return left.equals(right);
    }

    /**
     * Overwrites both fields of destObj, which must not be null.
     */
    public void copyTo(Point2 destObj) {
        destObj.x = this.x;
        destObj.y = this.y;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * @return A new object that is a copy of this instance.
     */
    public Point2 copy() {
        Point2 point = new Point2();
        copyTo(point);
        return point;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object corePointObject) {
        // Throws ClassCastException if the argument is not a Point2.
        copyTo((Point2) corePointObject);
    }
}

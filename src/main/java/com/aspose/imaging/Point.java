package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.math.RoundingUtils;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Represents an ordered pair of integer  coordinate
 * that defines a point in a two-dimensional plane.
 */
@SerializableAttribute
public class Point extends CloneableBase<Point> {
    /**
     * Doubled braces are literal braces, so a point with x 3 and y 4 prints as "{X=3, Y=4}".
     */
    static final String PointFormat = "{{X={0}, Y={1}}}";
    private int x;
    private int y;

    /**
     * Creates a new instance of the {@link Point} class with member data left uninitialized.
     */
    public Point() {

    }

    /**
     * Initializes a new instance of the {@link Point} class with the specified
     * coordinates.
     *
     * @param x The horizontal position of the point.
     * @param y The vertical position of the point.
     */
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Initializes a new instance of the {@link Point} class from a
     * {@link Size} value.
     *
     * @param sz The {@link Size} value from which to initialize this {@link Point}.
     */
    public Point(Size sz) {
        // Size width becomes x and height becomes y, with no scaling.
        this.x = sz.getWidth();
        this.y = sz.getHeight();
    }

    /**
     * Initializes a new instance of the {@link Point} class from a packed integer
     * coordinate in the specified integer value. The X coordinate is stored
     * in the two low-order bytes of the specified 32-bit integer, and the Y
     * coordinate is stored in the two high-order bytes of the specified 32-bit
     * integer.
     *
     * @param dw A 32-bit integer that specifies the coordinates for the new
     *           {@link Point}.
     */
    public Point(int dw) {

        // Each 16-bit half is cast to short, so it is sign-extended: 0xFFFF0001 gives x = 1 and y
        // = -1.
        x = (short) lowWord(dw);
        y = (short) highWord(dw);
    }

    /**
     * Shared origin instance; getEmpty hands out clones so callers cannot change it through the
     * setters.
     */
    private static final Point empty = new Point();

    /**
     * Gets the Point that represents the origin of the coordinate system (0,0).
     *
     * @return Point
     */
    public static Point getEmpty() {
        return Point.empty.Clone();
    }

    /**
     * Gets a value indicating whether this {@link Point} is empty.
     *
     * @return Returns {@code true} if both {@link #getX()} and {@link #getY()} are 0; otherwise, {@code false}.
     */
    public boolean isEmpty() {
        return x == 0 && y == 0;
    }

    /**
     * Gets the horizontal coordinate of this {@link Point}.
     *
     * @return The horizontal coordinate of this {@link Point}.
     */
    public int getX() {
        return x;
    }

    /**
     * Sets the horizontal coordinate of this {@link Point}.
     *
     * @param x The horizontal coordinate of this {@link Point}.
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * Gets the vertical coordinate of this {@link Point}.
     *
     * @return The vertical coordinate of this {@link Point}.
     */
    public int getY() {
        return y;
    }

    /**
     * Sets the value of the vertical coordinate of this {@link Point}.
     *
     * @param y The y coordinate.
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * Translates a {@link Point} by a given {@link Size}.
     *
     * @param pt The {@link Point} to translate.
     * @param sz A {@link Size} that specifies the numbers to add to the
     *           coordinates of {@code pt}.
     * @return The translated {@link Point}.
     */
    public static Point add(Point pt, Size sz) {
        // Plain int addition that wraps on overflow without checking.
        return new Point(pt.x + sz.getWidth(), pt.y + sz.getHeight());
    }

    /**
     * Translates a {@link Point} by the negative of a given {@link Size}.
     *
     * @param pt The {@link Point} to translate.
     * @param sz A {@link Size} that specifies the numbers to subtract from the
     *           coordinates of {@code pt}.
     * @return The translated {@link Point}.
     */
    public static Point subtract(Point pt, Size sz) {
        return new Point(pt.x - sz.getWidth(), pt.y - sz.getHeight());
    }

    /**
     * Converts the specified {@link PointF} to a {@link Point} by rounding the
     * values of the {@link Point} to the next highest integer values.
     *
     * @param value The {@link PointF} to convert.
     * @return The converted {@link Point}.
     */
    public static Point ceiling(PointF value) {
        // Goes through double and then casts to int, so values outside the int range are clamped
        // by the cast.
        return new Point((int) MathUtils.ceiling((double) value.getX()), (int) MathUtils.ceiling((double) value.getY()));
    }

    /**
     * Converts the specified {@link PointF} to a {@link Point} object by
     * rounding the value of {@link PointF} to the nearest integer.
     *
     * @param value The {@link PointF} to convert.
     * @return The converted {@link Point}.
     */
    public static Point round(PointF value) {
        return new Point(RoundingUtils.round(value.getX()), RoundingUtils.round(value.getY()));
    }

    /**
     * Converts the specified {@link PointF} to a {@link Point} object by
     * truncating the values of the {@link PointF} object.
     *
     * @param value The {@link PointF} to convert.
     * @return The converted {@link Point}.
     */
    public static Point truncate(PointF value) {
        // The cast drops the fraction toward zero, so -1.7 becomes -1.
        return new Point((int) value.getX(), (int) value.getY());
    }

    /**
     * Translates a {@link Point} by a given {@link Size}.
     *
     * @param point The {@link Point} to translate.
     * @param size  The {@link Size} that specifies the numbers to add to the coordinates of the {@link Point}.
     * @return The translated {@link Point}.
     */
    public static Point op_Addition(Point point, Size size) {
        return add(point, size);
    }

    /**
     * Translates a {@link Point} by the negative of a given {@link Size}.
     *
     * @param point The {@link Point} to translate.
     * @param size  The {@link Size} that specifies the numbers to subtract from the coordinates of the {@link Point}.
     * @return The translated {@link Point}.
     */
    public static Point op_Subtraction(Point point, Size size) {
        return subtract(point, size);
    }

    /**
     * Compares two {@link Point} objects. The result specifies whether the values
     * of the X and Y properties of the two {@link Point} objects are
     * equal.
     *
     * @param left  A {@link Point} to compare for equality.
     * @param right A {@link Point} to compare for equality.
     * @return {@code true} if {@code left} and {@code right} have equal X and Y values; otherwise, {@code false}.
     */
    public static boolean op_Equality(Point left, Point right) {
        // Reads fields directly, so a null argument throws NullPointerException; isEquals handles
        // nulls.
        return left.x == right.x && left.y == right.y;
    }

    /**
     * Compares two {@link Point} objects. The result specifies whether the values
     * of the X and Y properties of the two {@link Point} objects are
     * unequal.
     *
     * @param left  A {@link Point} to compare for inequality.
     * @param right A {@link Point} to compare for inequality.
     * @return {@code true} if the X and Y values of {@code left} and {@code right} are not equal; otherwise, {@code false}.
     */
    public static boolean op_Inequality(Point left, Point right) {
        return !op_Equality(left, right);
    }

    /**
     * Converts a {@link Point} to a {@link Size}.
     *
     * @param p The {@link Point} from which to create the {@link Size}.
     * @return The {@link Size} that results from the conversion.
     */
    public static Size to_Size(Point p) {
        return new Size(p.x, p.y);
    }

    /**
     * Converts a {@link Point} to a {@link PointF}.
     *
     * @param p The {@link Point} to convert.
     * @return The {@link PointF} that results from the conversion.
     */
    public static PointF to_PointF(Point p) {
        return new PointF(p.x, p.y);
    }

    /**
     * Translates this {@link Point} by the specified {@link Point}.
     *
     * @param p The {@link Point} used offset this {@link Point}.
     */
    public void offset(Point p) {
        this.offset(p.x, p.y);
    }

    /**
     * Translates this {@link Point} by the specified amount.
     *
     * @param dx The amount to offset the x-coordinate.
     * @param dy The amount to offset the y-coordinate.
     */
    public void offset(int dx, int dy) {
        // Changes this point in place; a clone from getEmpty can be offset safely because it is a
        // copy.
        this.x += dx;
        this.y += dy;
    }

    /**
     * Specifies whether this {@link Point} contains the same coordinates as the
     * specified {@link Object}.
     *
     * @param obj The {@link Object} to test.
     * @return This method returns {@code true} if {@code obj} is
     * a {@link Point} and has the same coordinates as this {@link Point}.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Point)) {
            return false;
        }

        Point point = (Point) obj;
        return point.x == this.x && point.y == this.y;
    }

    /**
     * Returns a hash code for the current instance.
     * <p>The hash code.</p>
     */
    @Override
    public int hashCode() {
        // XOR makes points with swapped coordinates, like (1,2) and (2,1), share a hash; equal
        // points still always give equal hashes.
        return this.x ^ this.y;
    }

    /**
     * Converts the {@link Point} to a human-readable string.
     *
     * @return A string that represents the {@link Point}.
     */
    @Override
    public String toString() {
        return StringUtils2.format(CultureInfo.getCulture(), Point.PointFormat, new Object[]{Integer.valueOf(this.x), Integer.valueOf(this.y)});
    }

    /**
     * The mask keeps the low 16 bits as a value 0 to 65535; the caller casts to short to get the
     * sign.
     */
    private static int lowWord(int l) {
        return (int) (l & 0x0000FFFF);
    }

    private static int highWord(int l) {
        // Arithmetic shift followed by the mask keeps only the high 16 bits, whatever the sign of
        // l.
        return (int) ((l >> 16) & 0x0000FFFF);
    }

    @Override
    public void CloneTo(Point obj) {
        obj.x = this.x;
        obj.y = this.y;
    }

    @Override
    public Point Clone() {
        // Makes a new point and copies both coordinates, so the clone is independent of this
        // point.
        Point obj = new Point();
        CloneTo(obj);
        return obj;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null second argument goes to equals,
     * which returns false.
     */
    public static boolean isEquals(Point point, Point point1) {

        //если обе ссылки указывают на один и тот же объект
        if (point == point1)
            return true;

        //если одна из ссылок указывает на null.
        if (point == null)
            return false;

        //теперь мы знаем, что point ссылается на какой-то существующий объект.
        //проверка через специальный метод того, что point1 "равен" объекту,
        //на который ссылается point
        return point.equals(point1);
    }

}

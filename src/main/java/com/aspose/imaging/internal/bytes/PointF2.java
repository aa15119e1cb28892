package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Represents an ordered pair of floating-point x- and y-coordinates that defines a point
 * in a two-dimensional plane.
 */
@SerializableAttribute
public class PointF2 extends CloneableBase {
    /**
     * Represents a {@link PointF2} that is uninitialized.
     */
    private static final PointF2 EMPTY = new PointF2();

    /**
     * The x-coordinate of this {@link PointF2}.
     */
    private float x;

    /**
     * The y-coordinate of this {@link PointF2}.
     */
    private float y;

    /**
     * Initializes a new instance of the {@link PointF2} class with member data left uninitialized.
     */
    public PointF2() {
    }

    /**
     * Initializes a new instance of the {@link PointF2} class with the specified coordinates.
     *
     * @param x The x-coordinate of the point.
     * @param y The y-coordinate of the point.
     */
    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Represents a {@link PointF2} that is uninitialized.
     */
    public static PointF2 empty() {
        // Returns a copy so callers cannot change the shared EMPTY instance.
        return EMPTY.copy();
    }

    /**
     * Indicates whether this {@link PointF2} is uninitialized.
     */
    public boolean isEmpty() {
        // -0f also counts as empty, since -0f == 0f; a NaN coordinate never does.
        return (x == 0f) && (y == 0f);
    }

    /**
     * Gets or sets the x-coordinate of this {@link PointF2}.
     */
    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    /**
     * Gets or sets the y-coordinate of this {@link PointF2}.
     */
    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    /**
     * Translates a {@link PointF2} by a given {@link Size2} .
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link Size2} that specifies the numbers to add to the x- and y-coordinates of the {@link PointF2}.
     * @return The translated {@link PointF2}.
     */
    public static PointF2 addSize(PointF2 point, Size2 size) {
        // Inputs are copied before delegating to plusSize; the result is the same.
        return plusSize(point.copy(), size.copy());
    }

    /**
     * Translates a {@link PointF2} by the negative of a given {@link Size2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link Size2} that specifies the numbers to subtract from the coordinates of this {@link PointF2}.
     * @return The translated {@link PointF2}.
     */
    public static PointF2 subtractSize(PointF2 point, Size2 size) {
        return minusSize(point.copy(), size.copy());
    }

    /**
     * Translates a {@link PointF2} by a given {@link SizeF2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link SizeF2} that specifies the numbers to add to the coordinates of point.
     * @return The transformed {@link PointF2}.
     */
    public static PointF2 addSizeF(PointF2 point, SizeF2 size) {
        return plusSizeF(point.copy(), size.copy());
    }

    /**
     * Translates a {@link PointF2} by the negative of a given {@link SizeF2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link SizeF2} that specifies the numbers to subtract from the coordinates of point.
     * @return The transformed {@link PointF2}.
     */
    public static PointF2 subtractSizeF(PointF2 point, SizeF2 size) {
        return minusSizeF(point.copy(), size.copy());
    }

    /**
     * Compares two {@link PointF2} objects. The result specifies whether the values of the x and y
     * properties of the two {@link PointF2} objects are equal.
     *
     * @param point1 A {@link PointF2} to compare.
     * @param point2 A {@link PointF2} to compare.
     * @return true if the X and Y values of point1 and point2 are equal; otherwise, false.
     */
    public static boolean areEqual(PointF2 point1, PointF2 point2) {
        // Float == makes 0f equal to -0f, and makes a NaN coordinate never equal.
        return (point1.getX() == point2.getX())
            && (point1.getY() == point2.getY());
    }

    /**
     * Compares two {@link PointF2} objects. The result specifies whether the values of the x or y
     * properties of the two {@link PointF2} objects are unequal.
     *
     * @param point1 A {@link PointF2} to compare.
     * @param point2 A {@link PointF2} to compare.
     * @return true if the x or y properties are different; otherwise, false.
     */
    public static boolean areNotEqual(PointF2 point1, PointF2 point2) {
        return !PointF2.areEqual(point1, point2);
    }

    /**
     * Translates the specified {@link PointF2} by a given {@link Size2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link Size2} that specifies the numbers to add to the coordinates point.
     * @return The transformed {@link PointF2}.
     */
    public static PointF2 plusSize(PointF2 point, Size2 size) {
        // int sizes are converted to float, which is exact only up to 2^24 in magnitude.
        return new PointF2(point.getX() + size.getWidth(), point.getY()
            + size.getHeight());
    }

    /**
     * Translates the specified {@link PointF2} by the negative of a given {@link Size2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link Size2} that specifies the numbers to subtract from the coordinates of point.
     * @return The transformed {@link PointF2}.
     */
    public static PointF2 minusSize(PointF2 point, Size2 size) {
        return new PointF2(point.getX() - size.getWidth(), point.getY()
            - size.getHeight());
    }

    /**
     * Translates a {@link PointF2} by a given {@link SizeF2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link SizeF2} that specifies the numbers to add to the coordinates of point.
     * @return The transformed {@link PointF2}.
     */
    public static PointF2 plusSizeF(PointF2 point, SizeF2 size) {
        return new PointF2(point.getX() + size.getWidth(), point.getY()
            + size.getHeight());
    }

    /**
     * Translates a {@link PointF2} by the negative of a given {@link SizeF2}.
     *
     * @param point The {@link PointF2} to translate.
     * @param size  The {@link SizeF2} that specifies the numbers to subtract from the coordinates of point.
     * @return The transformed {@link PointF2}.
     */
    public static PointF2 minusSizeF(PointF2 point, SizeF2 size) {
        return new PointF2(point.getX() - size.getWidth(), point.getY()
            - size.getHeight());
    }

    /**
     * Specifies whether this {@link PointF2} contains the same coordinates as the specified {@link Object}.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PointF2)) {
            return false;
        }

        PointF2 comp = ((PointF2) obj);

        // Unlike Point2, this also requires the same runtime type, so a subclass instance never
        // equals a plain PointF2.
        return (comp.getX() == x) && (comp.getY() == y) && ObjectUtils.getType(comp).isEqualTo(ObjectUtils.getType(this));
    }

    /**
     * Returns a hash code for this {@link PointF2} structure.
     */
    @Override
    public int hashCode() {
        // x and y are truncated to int before packing, so fractions are dropped. For example, x
        // 1.5 and y 2.7 give (1 << 16) | 2 = 65538. Equal points always hash alike, while (1.2, 3)
        // and (1.9, 3) also collide. The high bits of x are shifted out.
        return ((int) x << 16) | ((int) y & 0xffff);
    }

    /**
     * Converts this {@link PointF2} to a human readable string.
     * @return This {@link PointF2} as a human readable string.
     */
    @Override
    public String toString() {
        // Doubled braces print literal braces, as in "{X=1.5, Y=2}". Digits follow the current
        // culture.
        return StringUtils2.formatWithCulture(CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}}}", new Object[]{x, y});
    }

    public static boolean isEqual(PointF2 first, PointF2 second) {
        return first.equals(second);
    }

    /**
     * Overwrites both fields of destObj, which must not be null.
     */
    public  void copyTo(PointF2 destObj){
        destObj.x = this.x;
        destObj.y = this.y;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * @return A new object that is a copy of this instance.
     */
    public PointF2 copy() {
        PointF2 point = new PointF2();
        copyTo(point);
        return  point;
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
    public void CloneTo(Object destObj) {
        // Throws ClassCastException if the argument is not a PointF2.
        copyTo((PointF2) destObj);
    }
}

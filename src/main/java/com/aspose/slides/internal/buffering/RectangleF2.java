/*
 * Holds a mutable float rectangle as position plus size, with right and bottom derived from them.
 * Equality compares all four values exactly, and copy, Clone and clone all return a new
 * independent instance.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.core.CloneableValue;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TypeAttribute;

@TypeAttribute
public class RectangleF2 extends CloneableValue {
    private static final RectangleF2 empty = new RectangleF2();

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }
    private float x;

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }
    private float y;

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }
    private float width;

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }
    private float height;

    public RectangleF2() {
    }

    public RectangleF2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * No normalization is done: a negative width gives a right edge left of X.
     */
    public float getRight() {
        return getX() + getWidth();
    }

    public float getBottom() {
        return getY() + getHeight();
    }

    /**
     * Any RectangleF2, including a subclass, matches when all four values are equal under float
     * ==, so NaN never matches.
     */
    public boolean equals(Object other) {
        if (!(other instanceof RectangleF2)) {
            return false;
        }

        RectangleF2 rectangle = ((RectangleF2)other).copy();
        return ((rectangle.getX() == this.getX())
                && (rectangle.getY() == this.getY())
                && (rectangle.getWidth() == this.getWidth())
                && (rectangle.getHeight() == this.getHeight()));
    }

    @Override
    public int hashCode() {
        // Each value is truncated to a long, and Y, width and height are shifted by 13, 26 and 7
        // bits with wraparound before all four are XORed. Example: X 1, Y 0, width 0, height 1
        // gives 1 ^ 128 = 129.
        return (int)(((long)this.getX()) ^
                ((((long)this.getY()) << 13) & 0xffffffffL | ((long)this.getY()) >> 19) ^
                ((((long)this.getWidth()) << 26) & 0xffffffffL | ((long)this.getWidth()) >> 6) ^
                ((((long)this.getHeight()) << 7) & 0xffffffffL | ((long)this.getHeight()) >> 25));
    }

    @Override
    public java.lang.String toString() {
        // Doubled braces print literal braces, giving text such as {X=1, Y=2, Width=3, Height=4}
        // in the invariant format.
        return StringUtil.format(DefaultFormat.getInvariant(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", x, y,
                                 width, height);
    }

    /**
     * Overwrites all four values of the argument.
     */
    public void copyTo(RectangleF2 result) {
        result.height = height;
        result.width = width;
        result.x = x;
        result.y = y;
    }

    public RectangleF2 copy() {
        RectangleF2 result = new RectangleF2();
        copyTo(result);
        return result;
    }

    @Override
    public Object Clone() {
     return copy();
    }

    @Override
    public void CloneTo(Object result) {
     copyTo((RectangleF2) result);
    }

    public java.lang.Object clone() {
     return copy();
    }
}

/*
 * An integer rectangle stored by its four edges. Width and height are derived on demand, and the
 * rectangle converts to a drawing Rectangle and to a FloatRectangle; equality and hashing compare
 * all four edges.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class IntRectangle extends ObjectBase {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public IntRectangle() {
    }

    public IntRectangle(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getLeft() {
        return left;
    }

    public final void setLeft(int value) {
        left = value;
    }

    public final int getTop() {
        return top;
    }

    public final void setTop(int value) {
        top = value;
    }

    public final int getRight() {
        return right;
    }

    public final void setRight(int value) {
        right = value;
    }

    public final int getBottom() {
        return bottom;
    }

    public final void setBottom(int value) {
        bottom = value;
    }

    public final int getWidth() {
        // Computed as right - left, so the result is negative when right is less than left, and
        // int subtraction can wrap for extreme edges.
        return right - left;
    }

    public final int getHeight() {
        return bottom - top;
    }

    public final Rectangle toPublicRectangle() {
        // Passes the edges themselves, not a width and height, so Rectangle.fromEdges does the
        // subtraction.
        return Rectangle.fromEdges(left, top, right, bottom);
    }

    public final FloatRectangle toBoundsRect() {
        // Goes through toPublicRectangle, so the float bounds come from the same edges as the
        // integer rectangle.
        return FloatRectangle.fromIntRectangle(toPublicRectangle());
    }

    protected final boolean isEqualTo(IntRectangle other) {
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public String toString() {
        return StringUtil.format("[Left: {0}, Top: {1}, Right: {2}, Bottom: {3}]", left, top, right, bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return isEqualTo((IntRectangle) obj);
    }

    @Override
    public int hashCode() {
        // Example: edges 1, 2, 3, 4 give 1*397 ^ 2 = 399, then 399*397 ^ 3 = 158400, then
        // 158400*397 ^ 4 = 62884804. The multiplications may wrap in int, which only changes the
        // hash value.
        int hashCode = left;
        hashCode = (hashCode * 397) ^ top;
        hashCode = (hashCode * 397) ^ right;
        hashCode = (hashCode * 397) ^ bottom;
        return hashCode;
    }
}

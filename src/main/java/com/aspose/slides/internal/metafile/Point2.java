/*
 * An integer point whose coordinates can only be set. It is compared by exact type and value and
 * always sizes at 8 bytes.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;

public class Point2 extends DataBase {
    private int x;
    private int y;

    public final void setX(int value) {
        x = value;
    }

    public final void setY(int value) {
        y = value;
    }

    protected final boolean equalsPoint(Point2 other) {
        return x == other.x && y == other.y;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        if (ObjectHelper.getTypeOf(obj) != ObjectHelper.getTypeOf(this)) return false;
        return equalsPoint((Point2) obj);
    }

    /**
     * For example, x = 1 and y = 2 give 397 XOR 2 = 399.
     */
    @Override
    public int hashCode() {
        return (x * 397) ^ y;
    }

    /**
     * Two 4-byte ints.
     */
    @Override
    public int getDataSize() {
        return 8;
    }
}

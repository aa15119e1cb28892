/*
 * Holds a mutable integer x and y pair and converts it either to an IntPoint2 or to a PointF2 with
 * the same coordinates. Equality requires the same runtime class and equal coordinates.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;

public class Point2 extends ObjectBase {
    /**
     * Leaves both coordinates at 0.
     */
    public Point2() {
    }

    public Point2(int x, int y) {
        setX(x);
        setY(y);
    }

    private int x;

    public final int getX() {
        return x;
    }

    public final void setX(int value) {
        x = value;
    }

    private int y;

    public final int getY() {
        return y;
    }

    public final void setY(int value) {
        y = value;
    }

    public final IntPoint2 toPoint() {
        return new IntPoint2(x, y);
    }

    /**
     * Returns a PointF2, with each int widened to float, not a size type. Large values can lose
     * precision in the conversion.
     */
    public final PointF2 toSize() {
        return new PointF2(x, y);
    }

    protected final boolean isSameAs(Point2 other) {
        return x == other.x && y == other.y;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((Point2) obj);
    }

    @Override
    public int hashCode() {
        // Only x is multiplied, so (1, 0) and (0, 397) hash alike. This is allowed because equal
        // points still produce equal hashes.
        return x * 397 ^ y;
    }
}

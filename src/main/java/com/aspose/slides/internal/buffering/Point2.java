/*
 * Holds an integer point as a value type. Equality compares both coordinates, and copy, Clone and
 * clone all return a new independent instance. getEmpty returns one shared instance at (0, 0).
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.core.CloneableValue;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TypeAttribute;

@TypeAttribute
public class Point2 extends CloneableValue {

    private static final Point2 empty = new Point2();

    public static Point2 getEmpty() {
        return empty;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    private int x;
    private int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Any Point2, including a subclass, with the same X and Y is equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Point2)) {
            return false;
        }

        Point2 point = ((Point2)other).copy();
        return ((point.getX() == this.getX())
                && (point.getY() == this.getY()));
    }

    @Override
    public int hashCode() {
        // Different points can collide: (1, 2) and (2, 1) both hash to 3.
        return x ^ y;
    }

    public java.lang.String toString() {
        return StringUtil.format(DefaultFormat.getInvariant(), "{{X={0}, Y={1}}}", x, y);
    }

    /**
     * Writes into the argument, so passing getEmpty() would change the shared empty point.
     */
    public void copyTo(Point2 result) {
        result.x = x;
        result.y = y;
    }

    public Point2 copy() {
        Point2 result = new Point2();
        copyTo(result);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object result) {
     copyTo((Point2) result);
    }

    public java.lang.Object clone() {
        return copy();
    }
}

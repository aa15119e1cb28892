/*
 * An integer point whose two fields are set only by the constructor or by copyTo into another
 * instance. copy, both clone methods and equals give it value semantics.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.ms.System.ObjectHelper;

public class IntPoint extends com.aspose.slides.internal.od.CloneableValue {
    public IntPoint() {
    }

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Overwrites obj's fields directly, which is how copy fills a fresh instance.
     */
    public void copyTo(IntPoint obj) {
        obj.x = x;
        obj.y = y;
    }

    public IntPoint copy() {
        IntPoint o = new IntPoint();
        copyTo(o);
        return o;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean pointEquals(IntPoint other) {
        return other.x == x && other.y == y;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, null throws AssertionError here; otherwise the next check
        // returns false.
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof IntPoint))
            return false;

        return pointEquals((IntPoint)obj);
    }

    @Override
    public int hashCode() {
        // Mixes the fields as 31*x+y, so (2,5) gives 67; distinct points can collide, such as
        // (0,31) and (1,0).
        return 31 * x + y;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((IntPoint)obj);
    }
}

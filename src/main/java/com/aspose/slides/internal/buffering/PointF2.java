/*
 * Holds a mutable float point with exact equality, string formatting and copying. copy, Clone and
 * clone all return a new independent instance.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.core.CloneableValue;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TypeAttribute;

@TypeAttribute
public class PointF2 extends CloneableValue {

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

    public PointF2() {
    }

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    private static final PointF2 empty = new PointF2();

    public boolean equals(Object other) {
        if (!(other instanceof PointF2)) {
            return false;
        }

        // Besides equal coordinates, both objects must have the same runtime type, so a subclass
        // instance never equals a plain PointF2. Floats are compared with ==, so NaN coordinates
        // never match and 0.0 equals -0.0.
        PointF2 point = ((PointF2)other).copy();
        return ((point.getX() == this.getX())
                && (point.getY() == this.getY())
                && ObjectHelper.getType(point).equals(ObjectHelper.getType(this)));
    }

    @Override
    public int hashCode() {
        // Coordinates are truncated to int: X fills the high 16 bits and the low 16 bits of Y fill
        // the rest, so (1.7, 2.2) hashes to 65538.
        return ((int)this.getX() << 16 | ((int)this.getY() & 0xffff));
    }

    @Override
    public java.lang.String toString() {
        return StringUtil.format(DefaultFormat.getInvariant(), "{{X={0}, Y={1}}}", x, y);
    }

    /**
     * Overwrites both coordinates of the argument.
     */
    public void copyTo(PointF2 result) {
        result.x = x;
        result.y = y;
    }

    public PointF2 copy() {
        PointF2 result = new PointF2();
        copyTo(result);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object result) {
        copyTo((PointF2) result);
    }

    public java.lang.Object clone() {
        return copy();
    }
}

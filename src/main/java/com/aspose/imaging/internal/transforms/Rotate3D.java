/*
 * Holds a rotation about an axis given by x, y and z, plus an angle, under type code 17, and
 * prints them as rotate3d(x, y, z, angle) with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class Rotate3D extends Transform {
    private final float angle;
    private final float x;
    private final float y;
    private final float z;

    /**
     * Note the argument order: the axis comes first and the angle last, matching the printed
     * order.
     */
    public Rotate3D(float x, float y, float z, float angle) {
        super((byte) 17);
        this.x = x;
        this.y = y;
        this.z = z;
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return StringUtils2.format(Locales.INVARIANT, "rotate3d({0}, {1}, {2}, {3})", new Object[]{x, y, z, angle});
    }
}

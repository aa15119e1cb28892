/*
 * Holds skew amounts along x and y under type code 8 and prints both as skew(x, y) with
 * Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class Skew extends Transform {
    private final float x;
    private final float y;

    public Skew(float x, float y) {
        super((byte) 8);
        this.x = x;
        this.y = y;
    }

    /**
     * A single value skews only along x: Skew(30) stores x = 30 and y = 0.
     */
    public Skew(float value) {
        this(value, 0);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return StringUtils2.format(Locales.INVARIANT, "skew({0}, {1})", new Object[]{x, y});
    }
}

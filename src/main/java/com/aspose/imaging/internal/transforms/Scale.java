/*
 * Holds horizontal and vertical scale factors under type code 5 and prints both as scale(x, y)
 * with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class Scale extends Transform {
    private final float x;
    private final float y;

    public Scale(float x, float y) {
        super((byte) 5);
        this.x = x;
        this.y = y;
    }

    /**
     * One factor scales both axes alike: Scale(2) stores x = 2 and y = 2.
     */
    public Scale(float value) {
        this(value, value);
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
        return StringUtils2.format(Locales.INVARIANT, "scale({0}, {1})", new Object[]{x, y});
    }
}

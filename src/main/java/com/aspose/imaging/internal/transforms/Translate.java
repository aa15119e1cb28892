/*
 * Holds x and y offsets under type code 1 and prints both as translate(x, y), formatted with
 * Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class Translate extends Transform {
    private final float x;
    private final float y;

    public Translate(float x, float y) {
        super((byte) 1);
        this.x = x;
        this.y = y;
    }

    /**
     * A single value moves only along x: Translate(5) stores x = 5 and y = 0.
     */
    public Translate(float value) {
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
        return StringUtils2.format(Locales.INVARIANT, "translate({0}, {1})", new Object[]{this.x, this.y});
    }
}

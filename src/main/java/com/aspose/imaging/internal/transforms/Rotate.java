/*
 * Holds a single rotation angle under type code 4 and prints it as rotate(angle), formatted with
 * Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class Rotate extends Transform {
    private final float angle;

    public Rotate(float angle) {
        super((byte) 4);
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return StringUtils2.format(Locales.INVARIANT, "rotate({0})", new Object[]{angle});
    }
}

/*
 * Holds one angle value for rotation about the Y axis under type code 15 and prints it as
 * rotateY(value), formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class RotateY extends Transform {
    private final float value;

    public RotateY(float value) {
        super((byte) 15);
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return StringUtils2.format(Locales.INVARIANT, "rotateY({0})", new Object[]{value});
    }
}

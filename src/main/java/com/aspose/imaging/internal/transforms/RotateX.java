/*
 * Holds one angle value for rotation about the X axis under type code 14 and prints it as
 * rotateX(value), formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class RotateX extends Transform {
    private final float value;

    public RotateX(float value) {
        super((byte) 14);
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
        return StringUtils2.format(Locales.INVARIANT, "rotateX({0})", new Object[]{value});
    }
}

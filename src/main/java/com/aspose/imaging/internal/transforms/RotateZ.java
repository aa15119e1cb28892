/*
 * Holds one angle value for rotation about the Z axis under type code 16 and prints it as
 * rotateZ(value), formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class RotateZ extends Transform {
    private final float value;

    public RotateZ(float value) {
        super((byte) 16);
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
        return StringUtils2.format(Locales.INVARIANT, "rotateZ({0})", new Object[]{value});
    }
}

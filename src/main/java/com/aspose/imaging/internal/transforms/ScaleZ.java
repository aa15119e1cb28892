/*
 * Holds one scale factor along the Z axis under type code 18 and prints it as scaleZ(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class ScaleZ extends Transform {
    private final float value;

    public ScaleZ(float value) {
        super((byte) 18);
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
        return StringUtils2.format(Locales.INVARIANT, "scaleZ({0})", new Object[]{value});
    }
}

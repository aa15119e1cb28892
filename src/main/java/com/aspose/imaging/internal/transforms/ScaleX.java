/*
 * Holds one scale factor along the X axis under type code 6 and prints it as scaleX(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class ScaleX extends Transform {
    private final float value;

    public ScaleX(float value) {
        super((byte) 6);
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
        return StringUtils2.format(Locales.INVARIANT, "scaleX({0})", new Object[]{value});
    }
}

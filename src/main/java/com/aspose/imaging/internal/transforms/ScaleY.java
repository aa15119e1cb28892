/*
 * Holds one scale factor along the Y axis under type code 7 and prints it as scaleY(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class ScaleY extends Transform {
    private final float value;

    public ScaleY(float value) {
        super((byte) 7);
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
        return StringUtils2.format(Locales.INVARIANT, "scaleY({0})", new Object[]{value});
    }
}

/*
 * Holds one skew amount along the X axis under type code 9 and prints it as skewX(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class SkewX extends Transform {
    private final float value;

    public SkewX(float value) {
        super((byte) 9);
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
        return StringUtils2.format(Locales.INVARIANT, "skewX({0})", new Object[]{value});
    }
}

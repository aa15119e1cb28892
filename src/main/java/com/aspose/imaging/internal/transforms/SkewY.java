/*
 * Holds one skew amount along the Y axis under type code 10 and prints it as skewY(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class SkewY extends Transform {
    private final float value;

    public SkewY(float value) {
        super((byte) 10);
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
        return StringUtils2.format(Locales.INVARIANT, "skewY({0})", new Object[]{value});
    }
}

/*
 * Holds one offset along the X axis under type code 2 and prints it as translateX(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class TranslateX extends Transform {
    private final float value;

    public TranslateX(float value) {
        super((byte) 2);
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
        return StringUtils2.format(Locales.INVARIANT, "translateX({0})", new Object[]{this.value});
    }
}

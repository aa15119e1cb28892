/*
 * Holds one offset along the Y axis under type code 3 and prints it as translateY(value),
 * formatted with Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class TranslateY extends Transform {
    private final float value;

    public TranslateY(float value) {
        super((byte) 3);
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
        return StringUtils2.format(Locales.INVARIANT, "translateY({0})", new Object[]{this.value});
    }
}

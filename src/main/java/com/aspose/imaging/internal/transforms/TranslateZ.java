/*
 * Holds one offset along the Z axis under type code 12 and prints it as translateZ(value) with
 * Locales.INVARIANT.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;

public class TranslateZ extends Transform {
    private final float value;

    public TranslateZ(float value) {
        super((byte) 12);
        this.value = value;
    }

    public float getValue() {
        return value;
    }


    public String toString() {
        return StringUtils2.format(Locales.INVARIANT, "translateZ({0})", new Object[]{this.value});
    }
}

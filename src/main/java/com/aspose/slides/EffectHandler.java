/*
 * Declares an abstract handler whose single operation is apply.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class EffectHandler extends ConversionBase {
    public abstract void apply();
}

/*
 * Declares an abstract callback whose single operation is execute.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class EffectCallback extends ConversionBase {
    public abstract void execute();
}

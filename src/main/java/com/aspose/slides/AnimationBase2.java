/*
 * Abstract base for conversion objects that expose one no-argument execute operation.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class AnimationBase2 extends ConversionBase {
    public abstract void execute();
}

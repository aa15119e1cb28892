/*
 * Base type whose subclasses carry out their work in execute.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class UpdateOperation extends ConversionBase {
    public abstract void execute();
}

/*
 * Declares an abstract callback whose subclasses implement one parameterless execute action.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class ChangeListener2 extends ConversionBase {
    public abstract void execute();
}

/*
 * Declares a base type whose subclasses supply a parameterless execute() action.
 */
package com.aspose.slides;

abstract class AbstractRenderAction extends com.aspose.slides.ms.System.ConversionBase {
    public abstract void execute();
}

/*
 * Abstract base for tasks; each subclass supplies the work that execute() performs.
 */
package com.aspose.slides;

abstract class FrameTask extends com.aspose.slides.ms.System.ConversionBase {
    public abstract void execute();
}

/*
 * Abstract base whose subclasses define the work run by execute.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class ValidationDelegate extends ConversionBase
{
    public abstract void execute();
}

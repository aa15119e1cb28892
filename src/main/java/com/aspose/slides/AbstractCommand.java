/*
 * Declares a command base type whose single action is run by calling execute.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class AbstractCommand extends ConversionBase {

    public abstract void execute();
}

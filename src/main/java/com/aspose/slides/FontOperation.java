/*
 * Base type for a font step run through its execute method.
 */
package com.aspose.slides;

abstract class FontOperation extends com.aspose.slides.ms.System.ConversionBase {

	public abstract void execute();
}

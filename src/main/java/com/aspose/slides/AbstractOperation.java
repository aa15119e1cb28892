/*
 * Abstract base for operations carried out by a single argumentless execute call.
 */
package com.aspose.slides;

abstract class AbstractOperation extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract void execute();
}

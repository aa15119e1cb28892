/*
 * Abstract base for actions carried out by a single argumentless run call.
 */
package com.aspose.slides;

abstract class AbstractAction extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract void run();
}

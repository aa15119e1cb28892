/*
 * Abstract callback whose subclasses supply one no-argument execute action.
 */
package com.aspose.slides;

abstract class ChangeListener extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract void execute();
}

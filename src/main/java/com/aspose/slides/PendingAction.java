/*
 * Abstract action type whose subclasses implement a parameterless execute method.
 */
package com.aspose.slides;

abstract class PendingAction extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract void execute();
}

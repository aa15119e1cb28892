/*
 * Abstract conversion base; each concrete subclass must implement resetState.
 */
package com.aspose.slides;

abstract class EffectDataBase extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract void resetState();
}

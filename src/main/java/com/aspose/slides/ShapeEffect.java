package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

/**
 * Base for shape effects that perform their work in apply.
 */
abstract class ShapeEffect extends ConversionBase
{
	public abstract void apply();
}

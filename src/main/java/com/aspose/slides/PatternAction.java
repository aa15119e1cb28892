/*
 * Abstract callback exposing a single no-argument invoke method.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class PatternAction extends ConversionBase {
	public abstract void invoke();
}

/*
 * Abstract callback notified through notifyChanged when styles change.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class StyleChangeListener extends ConversionBase {
	public abstract void notifyChanged();
}

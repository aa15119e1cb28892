/*
 * Abstract ConversionBase subclass adding a typed getValue that each subclass implements.
 */
package com.aspose.slides.internal.for_;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class ValueHolder<T> extends ConversionBase {
	public abstract T getValue();
}

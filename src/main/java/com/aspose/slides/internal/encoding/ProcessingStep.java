/*
 * Base for conversion steps that carry out their work in a single process() call.
 */
package com.aspose.slides.internal.encoding;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class ProcessingStep extends ConversionBase {
	public abstract void process();
}

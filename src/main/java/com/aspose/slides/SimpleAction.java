/*
 * Base for parameterless actions that subclasses run through execute.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class SimpleAction extends ConversionBase {

	public abstract void execute();

}

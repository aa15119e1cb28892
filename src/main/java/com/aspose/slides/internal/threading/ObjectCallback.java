/*
 * Abstract callback that receives one object through execute.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class ObjectCallback extends ConversionBase
{
	public abstract void execute(Object obj);
}

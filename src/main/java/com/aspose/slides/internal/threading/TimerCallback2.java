/*
 * Abstract timer callback; Timer2 calls execute with its state object each time the timer fires.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class TimerCallback2 extends ConversionBase
{
	public abstract void execute(Object state);
}

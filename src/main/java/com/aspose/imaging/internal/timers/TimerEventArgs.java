/*
 * Tick data that copies the given time into its own DateTimeValue through copyTo; getQueue returns
 * that stored copy.
 */
package com.aspose.imaging.internal.timers;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.EmptyArgs;

public class TimerEventArgs extends EmptyArgs
{
	private DateTimeValue value = new DateTimeValue();
	
        public TimerEventArgs(DateTimeValue queue)
        {
                queue.copyTo(value);        
        }
        
	public DateTimeValue getQueue() {
	    return value;
	}
}

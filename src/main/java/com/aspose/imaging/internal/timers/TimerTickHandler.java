/*
 * Base delegate type for tick handlers, whose subclasses provide invoke. beginInvoke wraps invoke,
 * with the captured sender and arguments, in an AsyncAction handed to AsyncHelper, and returns the
 * resulting IAsyncResult. endInvoke passes that result back to AsyncHelper.
 */
package com.aspose.imaging.internal.timers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class TimerTickHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, TimerEventArgs e);
    
    public final IAsyncResult beginInvoke(final Object sender, final TimerEventArgs e, AsyncCallback callback, Object object) 
    {
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, object) 
        {
            @Override
            public void run() 
            {
                TimerTickHandler.this.invoke(sender, e);
            }
        });
    }
     
    public final void endInvoke(IAsyncResult asyncResult) 
    {
        AsyncHelper.endInvoke(this, asyncResult);
    }    
}

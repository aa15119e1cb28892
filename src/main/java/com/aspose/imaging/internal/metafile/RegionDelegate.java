/*
 * Declares an abstract callback that takes a position, a height and a CacheLocker, with an
 * asynchronous form built on AsyncHelper. beginInvoke wraps a call to invoke in an AsyncAction
 * that also carries the callback and the state object. endInvoke passes the IAsyncResult returned
 * by beginInvoke back to AsyncHelper.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.threading.AsyncAction;
import com.aspose.imaging.internal.threading.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class RegionDelegate extends MulticastDelegate
{
    public abstract void invoke(int x, int y, int height, CacheLocker data);
	
	public final IAsyncResult beginInvoke(final int x, final int y, final int height, final CacheLocker data, final AsyncCallback callback, final Object object) 
	{
		return AsyncHelper.beginInvoke(new AsyncAction(this, callback, object) 
		{
			@Override
			public void run()
			{
				// Qualified with RegionDelegate.this so the call reaches the delegate's invoke
				// with the captured final arguments, not a member of the anonymous AsyncAction.
				RegionDelegate.this.invoke(x, y, height, data);
			}
		});
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncHelper.endInvoke(this, result);
	}
}

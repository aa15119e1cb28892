/*
 * Lets a callback taking a sender and a WaitState run directly or asynchronously. beginInvoke
 * hands AsyncHelper an AsyncAction that calls invoke with the captured arguments, and endInvoke
 * passes the returned handle back to AsyncHelper.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class StateDelegate extends MulticastDelegate
{
	public abstract void invoke(Object sender, WaitState e);

	/**
	 * sender and e are final so the anonymous action can capture them for the later call.
	 */
	public final IAsyncResult beginInvoke(final Object sender, final WaitState e, AsyncCallback callback, final Object stateObject)
	{
		return AsyncHelper.beginInvoke(new AsyncAction(this, callback, stateObject)
		{
			@Override
			public void run()
			{
				StateDelegate.this.invoke(sender, e);
			}
		}
		);
	}
	public final void endInvoke(IAsyncResult result)
	{
		AsyncHelper.endInvoke(this, result);
	}
}

/*
 * Lets a parameterless action run either directly through invoke or asynchronously: beginInvoke
 * hands AsyncHelper an AsyncAction whose run calls invoke, and endInvoke passes the returned
 * handle back to AsyncHelper for this delegate.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class ActionDelegate extends MulticastDelegate
{
	public abstract void invoke();

	public final IAsyncResult beginInvoke(AsyncCallback callback, final Object stateObject)
	{
		return AsyncHelper.beginInvoke(new AsyncAction(this, callback, stateObject)
		{
			@Override
			public void run()
			{
				// The qualified this reaches the enclosing delegate, because a plain this here
				// would mean the anonymous AsyncAction.
				ActionDelegate.this.invoke();
			}
		});
	}
	public final void endInvoke(IAsyncResult result)
	{
		AsyncHelper.endInvoke(this, result);
	}
}

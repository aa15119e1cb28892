package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Abstract class that represents a delegate.
 */
public abstract class IntAction extends MulticastDelegate
{
	public abstract void invoke(int param);

	/**
	 * The invoke - use default value.
	 */
	public void invokeDefault()
	{
		// The default argument is 1.
		invoke(1);
	}
	
	/**
	 * Begins the asynchronous invocation.
	 * 
	 * @param param
	 *            The param.
	 * @param callback
	 *            The callback.
	 * @param context
	 *            The context.
	 * @return
	 *         An IAsyncResult that references the asynchronous invocation.
	 */
	public final IAsyncResult beginInvoke(final int param, AsyncCallback callback, Object context)
	{
		// There are no out parameters here, so nothing is pushed for endInvoke to read.
		return AsyncHelper.begin(new AsyncAction(this, callback, context)
		{
			@Override
			public void run()
			{
				IntAction.this.invoke(param);
			}
		});
	}

	/**
	 * The end invoke.
	 * 
	 * @param result
	 *            The result.
	 */
	public final void endInvoke(IAsyncResult result)
	{
		// This waits for the async action to finish; no value is returned.
		AsyncHelper.end(this, result);
	}
}

/*
 * Wraps a one-argument function so it can be called directly or asynchronously. beginInvoke queues
 * an AsyncAction that runs invoke and stores its output with pushResult. endInvoke completes the
 * call through AsyncHelper before reading that stored value back with peekResult.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a method that also returns an object
 */
public abstract class ConverterDelegate<TInput, TOutput> extends MulticastDelegate
{
	public abstract TOutput invoke(TInput obj);

	public final IAsyncResult beginInvoke(final TInput obj, AsyncCallback callback, final Object stateObject)
	{
		return AsyncHelper.beginInvoke(new AsyncAction(this, callback, stateObject)
		{
			@Override
			public void run()
			{
				ConverterDelegate.this.pushResult(ConverterDelegate.this.invoke(obj));
			}
		});
	}
	public final TOutput endInvoke(IAsyncResult result)
	{
		AsyncHelper.endInvoke(this, result);
		// The cast to TOutput is unchecked, so a wrongly typed result only fails where the caller
		// uses it.
		return (TOutput) peekResult();
	}
}

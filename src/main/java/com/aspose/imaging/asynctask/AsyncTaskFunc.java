/*
 * Wraps a function that returns a value so it can run through AsyncHelper. beginInvoke schedules
 * invoke and pushes its return value onto this delegate. endInvoke completes the call and then
 * reads that stored value, so it must follow beginInvoke.
 */
package com.aspose.imaging.asynctask;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * An AsyncTask for executing Function.
 */
public abstract class AsyncTaskFunc extends MulticastDelegate 
{
	/**
	 * Invokes the function.
	 */
	public abstract Object invoke(IAsyncTaskState state);

	public final IAsyncResult beginInvoke(final IAsyncTaskState state, AsyncCallback callback, Object asyncState)
	{
		return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, asyncState) {			
			@Override
			public void execute() {
				// The result is kept on the delegate itself, which is why endInvoke reads it with
				// peekResult instead of from the IAsyncResult.
				AsyncTaskFunc.this.pushResult(AsyncTaskFunc.this.invoke(state));
			}
		});
	}
	
	public final Object endInvoke(IAsyncResult asyncResult)
	{
		AsyncHelper.endInvoke(this, asyncResult);
		return peekResult();
	}
}

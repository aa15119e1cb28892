package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;
import com.aspose.imaging.system.io.Stream;

/**
 * Abstract class that represents a delegate.
 */
public abstract class LongArrayStreamTask extends MulticastDelegate
{
	/**
	 * Implementations may write to param; the first element is handed back to the caller through
	 * endInvoke.
	 */
	public abstract void invoke(long[] param, Stream stream);

	/**
	 * Begins the asynchronous invocation.
	 * 
	 * @param param
	 *            The param.
	 * @param stream
	 *            The stream.
	 * @param callback
	 *            The callback.
	 * @param context
	 *            The context.
	 * @return
	 *         An IAsyncResult that references the asynchronous invocation.
	 */
	public final IAsyncResult beginInvoke(final long[] param , Stream stream, AsyncCallback callback, Object context)
	{
		return AsyncHelper.begin(new AsyncAction<Object>(this, callback, context)
		{
			@Override
			public void run()
			{
				LongArrayStreamTask.this.invoke(param, stream);
				// Stores the same array, so endInvoke sees whatever invoke wrote into it.
				LongArrayStreamTask.this.pushOutRefParams(new Object[] { param });
			}
		});
	}

	/**
	 * The end invoke.
	 * 
	 * @param param
	 *            The param.
	 * @param result
	 *            The result.
	 */
	public final void endInvoke(long param[], IAsyncResult result)
	{
		AsyncHelper.end(this, result);
		// Copies only element 0 of the stored array into the caller's array, which must have at
		// least one element.
		param[0] = ((long[]) peekOutRefParam(0))[0];
	}
}

/*
 * Wraps a boolean test so it can run directly through invoke or asynchronously. beginInvoke hands
 * AsyncHelper an action that stores invoke's result with pushResult. endInvoke calls
 * AsyncHelper.end, then reads that result with peekResult and converts it to a primitive boolean.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * A method that returns boolean
 *
 * @param <T> the argument type
 */
public abstract class PredicateDelegate<T> extends MulticastDelegate
{
	public abstract boolean invoke(T value);

	public final IAsyncResult beginInvoke(final T value, AsyncCallback callback, Object object)
	{
		return AsyncHelper.begin(new AsyncAction(this, callback, object){
			@Override
			public void run() {
				PredicateDelegate.this.pushResult(PredicateDelegate.this.invoke(value));
			}
		});
	}

	public final boolean endInvoke(IAsyncResult result)
	{
        AsyncHelper.end(this, result);

        Object result2 = peekResult();

        return ValueConverter.convertValue(result2, boolean.class).booleanValue();
    }
}

/*
 * Wraps a boolean-returning evaluate in an asynchronous pair: beginEvaluate hands AsyncHelper an
 * action that runs evaluate and pushes its result, and endEvaluate calls AsyncHelper.endInvoke
 * before reading that pushed result back as a Boolean.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class BooleanDelegate extends MulticastDelegate {
	public abstract boolean evaluate();

	public final IAsyncResult beginEvaluate(AsyncCallback callback, Object asyncState) {
		return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asyncState) {
			@Override
			public void invoke() {
				BooleanDelegate.this.pushResult(BooleanDelegate.this.evaluate());
			}
		});
	}

	public final boolean endEvaluate(IAsyncResult asyncResult) {
		AsyncHelper.endInvoke(this, asyncResult);
		return (Boolean) peekResult();
	}
}

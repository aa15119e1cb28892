/*
 * Declares the delegate type for pixel predictors: invoke computes a prediction from its
 * arguments, and beginInvoke with endInvoke run it through AsyncHelper. Call endInvoke with the
 * IAsyncResult that beginInvoke returned.
 */
package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

abstract class PredictFunction extends MulticastDelegate {
	public abstract int invoke(int python, int[] xx, int length);

	public final IAsyncResult beginInvoke(final int python, final int[] xx, final int length, AsyncCallback callback, Object state) {
		return AsyncHelper.beginInvoke(new AsyncAction<AsyncCallback>(this, callback, state) {

			@Override
			public void execute() {
				// Stores the result with pushResult so that endInvoke can read it back with
				// peekResult.
				PredictFunction.this.pushResult(PredictFunction.this.invoke(python, xx, length));
			}
		});
	}

	public final int endInvoke(IAsyncResult asyncResult) {
		AsyncHelper.endInvoke(this, asyncResult);
		return ValueConverter.requireNonNull(this.peekResult(), int.class).intValue();
	}
}

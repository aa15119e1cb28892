/*
 * Runs invoke on a long array and a long asynchronously: beginInvoke hands the call to AsyncHelper
 * and keeps the array as an out parameter, and endInvoke completes the call and copies the stored
 * first element back to the caller's array.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class ArrayInvoker extends MulticastDelegate {
    public abstract void invoke(long[] values, long value);

    public final IAsyncResult beginInvoke(long[] values, long value, AsyncCallback callback, Object asyncState) {
        return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, asyncState) {
            @Override
			public void run()
            {
                ArrayInvoker.this.invoke(values, value);
                // Stores the array so endInvoke can read it back through peekOutRefParam(0).
                ArrayInvoker.this.pushOutRefParams(new Object[]{values});
            }
        });
    }

    public final void endInvoke(long[] values, IAsyncResult result) {
        AsyncHelper.endInvoke(this, result);
        // Only element 0 is copied, so the caller's array must have at least one element.
        values[0] = ((long[]) peekOutRefParam(0))[0];
    }
}

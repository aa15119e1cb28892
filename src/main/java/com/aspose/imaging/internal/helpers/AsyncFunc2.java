/*
 * Runs a two-argument function asynchronously in the same way as the one-argument form.
 * beginInvoke starts an AsyncAction whose run passes both arguments to invoke and stores the
 * result with pushResult. endInvoke waits on the returned IAsyncResult before reading that result
 * back with peekResult.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class AsyncFunc2<T1, T2, TResult> extends MulticastDelegate {

    public abstract TResult invoke(T1 arg1, T2 arg2);

    public final IAsyncResult beginInvoke(
            final T1 arg1,
            final T2 arg2,
            AsyncCallback callback,
            Object asyncState) {
        final AsyncFunc2<T1, T2, TResult> that = this;
        AsyncAction action = new AsyncAction(that, callback, asyncState) {

            @Override
            public void run() {
                that.pushResult(that.invoke(arg1, arg2));
            }
        };
        return AsyncHelper.start(action);
    }

    public final TResult endInvoke(IAsyncResult ar) {
        AsyncHelper.waitForResult(this, ar);
        // The unchecked cast relies on the stored value being the TResult that run got from
        // invoke.
        return (TResult) peekResult();
    }

}

/*
 * Runs a one-argument function asynchronously. beginInvoke wraps invoke(arg) in an AsyncAction
 * whose run stores the return value through pushResult. It starts that action with
 * AsyncHelper.start and returns the IAsyncResult. endInvoke waits on that IAsyncResult and then
 * reads the stored value with peekResult, so it must follow beginInvoke.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class AsyncFunc1<T, TResult> extends MulticastDelegate {
    public abstract TResult invoke(T arg);

    public final IAsyncResult beginInvoke(final T arg, AsyncCallback callback, Object asyncState) {
        // The outer instance is captured so the anonymous action calls invoke and pushResult on
        // this delegate, not on itself.
        final AsyncFunc1<T, TResult> that = this;
        AsyncAction action = new AsyncAction(that, callback, asyncState) {

            @Override
            public void run() {
                that.pushResult(that.invoke(arg));
            }
        };
        return AsyncHelper.start(action);
    }

    public final TResult endInvoke(IAsyncResult ar) {
        AsyncHelper.waitForResult(this, ar);
        return (TResult) peekResult();
    }

}

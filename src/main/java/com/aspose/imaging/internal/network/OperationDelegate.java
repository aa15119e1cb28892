/*
 * Wraps a handler that takes EmptyArgs so it can run directly through invoke or asynchronously:
 * beginInvoke packages the call into an AsyncAction passed to AsyncHelper.begin, and endInvoke
 * hands the returned IAsyncResult to AsyncHelper.end.
 */
package com.aspose.imaging.internal.network;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.delegates.AsyncAction;
import com.aspose.imaging.internal.delegates.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class OperationDelegate extends MulticastDelegate {
    public abstract void invoke(Object sender, EmptyArgs e);

    public final IAsyncResult beginInvoke(Object sender, EmptyArgs e, AsyncCallback cb, Object state) {
        return AsyncHelper.begin(new AsyncAction(this, cb, state) {
            @Override
            public void run() {
                // The captured sender and args are passed on unchanged; with a void invoke there
                // is nothing to push, so endInvoke only completes the call.
                OperationDelegate.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult asyncResult) {
        AsyncHelper.end(this, asyncResult);
    }
}

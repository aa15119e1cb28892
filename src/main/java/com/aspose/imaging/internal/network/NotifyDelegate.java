/*
 * Wraps a notification handler so it can run directly through invoke or asynchronously:
 * beginInvoke packages the call into an AsyncAction passed to AsyncHelper.begin, and endInvoke
 * hands the returned IAsyncResult to AsyncHelper.end.
 */
package com.aspose.imaging.internal.network;

import com.aspose.imaging.internal.delegates.AsyncAction;
import com.aspose.imaging.internal.delegates.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class NotifyDelegate extends MulticastDelegate {
    public abstract void invoke(Object sender, Notification e);

    public final IAsyncResult beginInvoke(Object sender, Notification e, AsyncCallback cb, Object state) {
        return AsyncHelper.begin(new AsyncAction(this, cb, state) {
            @Override
            public void run() {
                // invoke returns nothing, so no result is pushed and endInvoke returns void.
                NotifyDelegate.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult asyncResult) {
        AsyncHelper.end(this, asyncResult);
    }
}

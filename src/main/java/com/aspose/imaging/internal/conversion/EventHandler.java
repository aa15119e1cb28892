/*
 * Base type for event callbacks that are held as delegates. Subclasses implement invoke.
 * beginInvoke wraps a call to invoke in an AsyncAction, together with the callback and state
 * object, and hands it to AsyncHelper. endInvoke passes the IAsyncResult it got back to
 * AsyncHelper to complete that same call.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 Represents the method that will handle an event.
 */
public abstract class EventHandler<T extends EmptyArgs> extends MulticastDelegate {
    public abstract void invoke(Object sender, T e);

    public final IAsyncResult beginInvoke(final Object sender, final EmptyArgs e,
                                          AsyncCallback callback, Object object) {
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, object) {
            @Override
            public void run() {
                EventHandler.this.invoke(sender, (T) e);
            }
        });
    }

    public final void endInvoke(IAsyncResult asyncResult) {
        AsyncHelper.endInvoke(this, asyncResult);
    }
}

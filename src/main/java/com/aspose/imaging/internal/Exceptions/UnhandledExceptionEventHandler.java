package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.delegates.AsyncHelper;
import com.aspose.imaging.internal.delegates.AsyncInvocation;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * The UnhandledExceptionEventHandler delegate is used to specify an event
 * handler that is executed when an exception is not handled by an application.
 */
public abstract class UnhandledExceptionEventHandler extends MulticastDelegate {
    /**
     * Runs synchronously. beginInvoke runs this same method through AsyncHelper.
     */
    public abstract void invoke(Object sender, UnhandledExceptionEventArgs e);

    public final IAsyncResult beginInvoke(final Object sender, final UnhandledExceptionEventArgs e, AsyncCallback callback,
            Object state) {
        // The sender and event args are captured as final so the deferred execute passes them
        // through unchanged.
        return AsyncHelper.beginInvoke(new AsyncInvocation(this, callback, state) {
            @Override
            public void execute() {
                UnhandledExceptionEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        // Must get the result from beginInvoke on this delegate. AsyncHelper pairs the two.
        AsyncHelper.endInvoke(this, result);
    }
}

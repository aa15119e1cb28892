package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents the method that will handle the ThreadException event of a Application.
 */
public abstract class ThreadExceptionEventHandler extends MulticastDelegate {

    /**
     * Represents the method that will handle the ThreadException event of a Application.
     *
     * @param sender The source of the event.
     * @param e The ThreadExceptionEventArgs that contains the event data.
     */
    public abstract void invoke(Object sender, ThreadExceptionEventArgs e);

    /**
     * Begins an asynchronous invocation of this delegate.
     *
     * @param sender The source of the event.
     * @param e The ThreadExceptionEventArgs that contains the event data.
     */
    public final IAsyncResult beginInvoke(final Object sender, final ThreadExceptionEventArgs e, AsyncCallback callback, Object state) {
        // Both arguments are captured as finals and passed to invoke when the action runs.
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void execute() {
                ThreadExceptionEventHandler.this.invoke(sender, e);
            }
        });
    }

    /**
     * Ends an asynchronous invocation of this delegate.
     *
     * @param result The result of the asynchronous operation.
     */
    public final void endInvoke(IAsyncResult result) {
        // Must receive the result returned by beginInvoke on this delegate.
        AsyncHelper.endInvoke(this, result);
    }
}

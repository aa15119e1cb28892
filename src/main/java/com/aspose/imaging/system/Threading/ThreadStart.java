package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents the method that executes on a Thread.
 */
public abstract class ThreadStart extends MulticastDelegate {

    /**
     * Represents the method that executes on a Thread.
     */
    public abstract void invoke();

    /**
     * Begins an asynchronous invocation of this delegate.
     */
    public final IAsyncResult beginInvoke(AsyncCallback callback, Object state) {
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void execute() {
                // The parameterless body runs on the thread AsyncHelper chooses.
                ThreadStart.this.invoke();
            }
        });
    }

    /**
     * Ends an asynchronous invocation of this delegate.
     */
    public final void endInvoke(IAsyncResult result) {
        // Must receive the result from beginInvoke on this delegate.
        AsyncHelper.endInvoke(this, result);
    }
}

package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents callback method to be executed on a timer.
 */
public abstract class TimerCallback extends MulticastDelegate {

    /**
     * Represents callback method to be executed on a timer.
     *
     * @param state The state information.
     */
    public abstract void invoke(Object state);

    /**
     * Begins an asynchronous invocation of this delegate.
     *
     * @param state The state information.
     */
    public final IAsyncResult beginInvoke(Object state, AsyncCallback callback) {
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void execute() {
                // Here the same state is both the invoke argument and the async user state.
                TimerCallback.this.invoke(state);
            }
        });
    }

    /**
     * Ends an asynchronous invocation of this delegate.
     *
     * @param result The result of the asynchronous operation.
     */
    public final void endInvoke(IAsyncResult result) {
        AsyncHelper.endInvoke(this, result);
    }
}

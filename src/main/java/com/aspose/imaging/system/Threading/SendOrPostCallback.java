package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a method to be called when a message is to be dispatched to a synchronization context.
 */
public abstract class SendOrPostCallback extends MulticastDelegate {

    /**
     * Represents a method to be called when a message is to be dispatched to a synchronization context.
     *
     * @param state The state information.
     */
    public abstract void invoke(Object state);

    /**
     * Begins an asynchronous invocation of this delegate.
     *
     * @param _state   The object passed to the delegate.
     * @param callback The callback to call when the invocation completes.
     * @param state    The user state of the asynchronous operation.
     * @return The result of the asynchronous operation.
     */
    public final IAsyncResult beginInvoke(final Object _state, AsyncCallback callback, Object state) {
        // The state for invoke is captured separately from the async user state, so the two can
        // differ; only _state reaches invoke.
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void execute() {
                // Runs on whatever thread AsyncHelper uses, not on a synchronization context.
                SendOrPostCallback.this.invoke(_state);
            }
        });
    }

    /**
     * Ends an asynchronous invocation of this delegate.
     *
     * @param result The result of the asynchronous operation.
     */
    public final void endInvoke(IAsyncResult result) {
        // Must receive the IAsyncResult returned by beginInvoke on this same delegate.
        AsyncHelper.endInvoke(this, result);
    }
}

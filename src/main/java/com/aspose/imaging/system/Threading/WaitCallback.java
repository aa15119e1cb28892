package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a callback method that receives a state object.
 */
public abstract class WaitCallback extends MulticastDelegate {

    /**
     * Represents a callback method that receives a state object.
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
                // The state is also passed as the async user state, so callbacks see it in the
                // result.
                WaitCallback.this.invoke(state);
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

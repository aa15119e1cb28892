package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.AssemblyResolveArgs;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a method that resolves an assembly, given a sender and resolution arguments.
 */
public abstract class AssemblyInvoker extends MulticastDelegate {
    /**
     * The result may be null; endInvoke returns whatever was pushed.
     */
    public abstract AssemblyInfo invoke(Object sender, AssemblyResolveArgs args);

    /**
     * Executes a call to the object, asynchronously.
     *
     * @param sender   The source of the request.
     * @param args     The resolution arguments.
     * @param callback A callback to run when the call completes.
     * @param state    A user-defined state object.
     * @return An Object that contains information about the asynchronous call.
     */
    public final IAsyncResult beginInvoke(final Object sender, final AssemblyResolveArgs args, AsyncCallback callback, Object state) {
        // The call runs through AsyncHelper; the result reaches the caller only through
        // pushResult.
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void run() {
                // sender and args are captured final for the background run.
                AssemblyInvoker.this.pushResult(AssemblyInvoker.this.invoke(sender, args));
            }
        });
    }

    /**
     * Retrieves the result of an asynchronous call to a delegate.
     *
     * @param result The Object that contains information about the asynchronous call. This object is obtained by a call to BeginInvoke.
     * @return The AssemblyInfo returned by the invoked method.
     */
    public final AssemblyInfo endInvoke(IAsyncResult result) {
        // Waits for completion before the result is read.
        AsyncHelper.endInvoke(this, result);
        // A cast rather than an unbox, so a null result comes back as null without error.
        return (AssemblyInfo)peekResult();
    }

}

package com.aspose.imaging;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a delegate for progress manager call-back function.
 */
public abstract class ProgressEventHandler extends MulticastDelegate {
    /**
     * Invokes the specified information.
     *
     * @param eventInfo The event information.
     */
    public abstract void invoke(ProgressEventHandlerInfo eventInfo);

    //region Asynchronous calls support

    /**
     * Asynchronously invokes the specified information.
     *
     * @param eventInfo    The event information.
     * @param asyncCallback The asynchronous callback.
     * @param object        The object.
     * @return An {@link IAsyncResult} that references the asynchronous call.
     */
    public final IAsyncResult beginInvoke(
            final ProgressEventHandlerInfo eventInfo,
            AsyncCallback asyncCallback,
            Object object) {
        // The handler runs through AsyncHelper with the given callback and state; eventInfo is
        // captured as final for the anonymous action.
        return AsyncHelper.beginInvoke(new AsyncAction<IAsyncResult>(this, asyncCallback, object) {
            @Override
            public void execute() {
                // Invokes the outer handler, not the AsyncAction, so subclasses' invoke runs for
                // each asynchronous call.
                ProgressEventHandler.this.invoke(eventInfo);
            }
        });
    }

    /**
     * Ends the asynchronous callback call.
     *
     * @param iAsyncResult The IAsyncResult interface.
     */
    public final void endInvoke(IAsyncResult iAsyncResult) {
        // Completes a call started by beginInvoke on this handler; pass the same IAsyncResult that
        // beginInvoke returned.
        AsyncHelper.endInvoke(this, iAsyncResult);
    }

    //endregion
}

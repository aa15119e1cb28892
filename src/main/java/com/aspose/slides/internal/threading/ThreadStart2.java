/*
 * Parameterless delegate. beginInvoke wraps invoke in an AsyncCall handed to AsyncInvoker with the
 * callback and state; endInvoke completes the call with the returned IAsyncResult. ManagedThread
 * runs it as a thread body.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.internal.async.AsyncCall;
import com.aspose.slides.internal.async.AsyncInvoker;
import com.aspose.slides.ms.System.AsyncCallback;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IAsyncResult;

public abstract class ThreadStart2 extends ConversionBase {

    public abstract void invoke();

    public final IAsyncResult beginInvoke(final AsyncCallback callback, final Object state) {
        return AsyncInvoker.beginInvoke(new AsyncCall(this, callback, state) {

            @Override
            public void beginInvoke() {
                ThreadStart2.this.invoke();
            }

        });
    }

    public final void endInvoke(IAsyncResult iar) {
        AsyncInvoker.endInvoke(this, iar);
    }
}

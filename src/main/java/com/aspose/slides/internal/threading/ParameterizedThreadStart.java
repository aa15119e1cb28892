/*
 * Delegate that takes one object. beginInvoke packages invoke(obj) in an AsyncCall for
 * AsyncInvoker to run and returns an IAsyncResult; endInvoke passes that result back together with
 * this delegate. ManagedThread runs it with the start parameter.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.internal.async.AsyncCall;
import com.aspose.slides.internal.async.AsyncInvoker;
import com.aspose.slides.ms.System.AsyncCallback;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IAsyncResult;

public abstract class ParameterizedThreadStart extends ConversionBase{

    public abstract void invoke(Object obj);

    public final IAsyncResult beginInvoke(final Object obj, AsyncCallback callback, Object state) {
        return AsyncInvoker.beginInvoke(new AsyncCall(this, callback, state) {

            @Override
            public void beginInvoke() {
                ParameterizedThreadStart.this.invoke(obj);
            }
        });
    }

    public final void endInvoke(IAsyncResult iar) {
        AsyncInvoker.endInvoke(this, iar);
    }
}

/*
 * Abstract callback that receives an AsyncResult, the type taken as the callback argument by the
 * beginInvoke methods here.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.async.AsyncInvocation;
import com.aspose.slides.internal.async.AsyncInvoker;

public abstract class AsyncActionDelegate extends ConversionBase {
    public abstract void invoke(AsyncResult asyncResult);

    public final AsyncResult beginInvoke2(AsyncResult value, AsyncActionDelegate callback, Object state) {
        // The invocation calls invoke with the given AsyncResult once AsyncInvoker begins it, the
        // same way ActionDelegate.beginInvoke does.
        return AsyncInvoker.begin(new AsyncInvocation(this, callback, state) {
            @Override
            public void beginInvoke() {
                AsyncActionDelegate.this.invoke(value);
            }
        });
    }
}

/*
 * Abstract one-argument action that subclasses implement in invoke, with beginInvoke and endInvoke
 * running it through AsyncInvoker.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.async.AsyncInvocation;
import com.aspose.slides.internal.async.AsyncInvoker;

public abstract class ActionDelegate<T> extends ConversionBase {
    public abstract void invoke(T actionParam);

    public final AsyncResult beginInvoke(T value, AsyncActionDelegate callback, Object state) {
        // The anonymous AsyncInvocation captures value and calls this delegate's invoke with it
        // when AsyncInvoker starts it; callback and state pass through unchanged.
        return AsyncInvoker.begin(new AsyncInvocation(this, callback, state) {
            @Override
            public void beginInvoke() {
                ActionDelegate.this.invoke(value);
            }
        });
    }

    public final void endInvoke(AsyncResult result) {
        // Hands this delegate together with the result to AsyncInvoker.end.
        AsyncInvoker.end(this, result);
    }
}

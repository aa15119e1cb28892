/*
 * Base for one-argument functions that can run asynchronously. beginInvoke hands TaskRunner an
 * operation that calls invoke(arg) and stores the result through pushResult on this function
 * object. endInvoke passes the AsyncResult to TaskRunner.complete and then reads that stored
 * result with peekResult.
 */
package com.aspose.slides.internal.delegates;

import com.aspose.slides.internal.tasks.AsyncOperation;
import com.aspose.slides.internal.tasks.TaskRunner;
import com.aspose.slides.ms.System.AsyncCallback;
import com.aspose.slides.ms.System.AsyncResult;
import com.aspose.slides.ms.System.ConversionBase;

public abstract class AsyncArgFunction<TArg, TResult> extends ConversionBase {
    public abstract TResult invoke(TArg arg);

    public final AsyncResult beginInvoke(final TArg arg, AsyncCallback callback, Object asyncState) {
        return TaskRunner.run(new AsyncOperation(this, callback, asyncState) {
            @Override
            public void beginInvoke() {
                AsyncArgFunction.this.pushResult(AsyncArgFunction.this.invoke(arg));
            }
        });
    }

    public final TResult endInvoke(AsyncResult asyncResult) {
        TaskRunner.complete(this, asyncResult);
        // The stored result is cast unchecked to TResult.
        return (TResult) peekResult();
    }
}

/*
 * Base for no-argument functions that can run asynchronously. beginInvoke schedules invoke through
 * TaskRunner and stores its return value on this object with pushResult. endInvoke passes the
 * AsyncResult to TaskRunner.complete and then reads the value back with peekResult.
 */
package com.aspose.slides.internal.delegates;

import com.aspose.slides.internal.tasks.AsyncOperation;
import com.aspose.slides.internal.tasks.TaskRunner;
import com.aspose.slides.ms.System.AsyncCallback;
import com.aspose.slides.ms.System.AsyncResult;
import com.aspose.slides.ms.System.ConversionBase;

public abstract class AsyncFunction<TResult> extends ConversionBase {
    public abstract TResult invoke();

    public final AsyncResult beginInvoke(AsyncCallback callback, Object asyncState) {
        return TaskRunner.run(new AsyncOperation(this, callback, asyncState) {
            @Override
            public void beginInvoke() {
                AsyncFunction.this.pushResult(AsyncFunction.this.invoke());
            }
        });
    }

    public final TResult endInvoke(AsyncResult asyncResult) {
        TaskRunner.complete(this, asyncResult);
        // Unchecked cast of the stored result to TResult.
        return (TResult) peekResult();
    }
}

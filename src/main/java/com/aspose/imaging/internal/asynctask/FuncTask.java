/*
 * Runs a caller-supplied function as an asynchronous task and keeps its return value, which
 * getResult hands out through computeResult after a successful run.
 */
package com.aspose.imaging.internal.asynctask;

import com.aspose.imaging.asynctask.AsyncTaskFunc;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public class FuncTask extends AsyncTaskBase {
    private final AsyncTaskFunc taskFunc;
    /**
     * Written on the worker thread in execute; it stays null if the function throws.
     */
    private Object result;

    public FuncTask(AsyncTaskFunc taskFunc) {
        if (taskFunc == null) {
            throw new ArgumentNullException("taskFunc", "task function is null.");
        }
        this.taskFunc = taskFunc;
    }

    @Override
    protected Object computeResult() {
        return result;
    }

    @Override
    protected void execute(IAsyncTaskState state) {
        // Holding the function's monitor serializes runs of a function object that several tasks
        // share.
        synchronized (taskFunc) {
            result = taskFunc.invoke(state);
        }
    }
}

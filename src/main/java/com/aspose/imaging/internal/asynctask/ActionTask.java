/*
 * Runs a caller-supplied action as an asynchronous task on the base class's worker thread; the
 * action receives the task state for cancellation and progress, and the task yields no result
 * value.
 */
package com.aspose.imaging.internal.asynctask;

import com.aspose.imaging.asynctask.AsyncTaskAction;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public class ActionTask extends AsyncTaskBase {
    private final AsyncTaskAction taskAction;

    public ActionTask(AsyncTaskAction taskAction) {
        if (taskAction == null) {
            throw new ArgumentNullException("taskAction", "task action is null.");
        }
        this.taskAction = taskAction;
    }

    @Override
    protected Object computeResult() {
        return null;
    }

    @Override
    protected void execute(IAsyncTaskState state) {
        // Holding the action's monitor serializes runs when the same action object is shared by
        // several tasks.
        synchronized (taskAction) {
            taskAction.run(state);
        }
    }
}

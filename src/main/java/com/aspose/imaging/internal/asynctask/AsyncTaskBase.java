/*
 * Runs a subclass's work once on a dedicated thread and tracks its lifecycle in flags that other
 * threads read. runAsync checks that the task is idle and has never finished, marks it busy and
 * starts a thread that calls execute with a fresh ProgressState. finish then clears busy, marks
 * the task completed, records cancellation and error, signals the wait handle, raises the
 * Finalization progress event and delivers the completion callback. Cancellation is cooperative
 * through the shared InterruptMonitor, while abort interrupts the thread and finishes at once.
 * getResult works only after a completed run that was neither canceled nor faulted.
 */
package com.aspose.imaging.internal.asynctask;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.ProgressEventHandler;
import com.aspose.imaging.asynctask.AsyncTaskException;
import com.aspose.imaging.asynctask.CompleteCallback;
import com.aspose.imaging.asynctask.IAsyncTask;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.threading.SyncContext;
import com.aspose.imaging.internal.threading.SyncContexts;
import com.aspose.imaging.internal.progress.ProgressEventHandlerInfoProvider;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;
import com.aspose.imaging.system.Threading.ManualResetEvent;
import com.aspose.imaging.system.Threading.SendOrPostCallback;
import com.aspose.imaging.system.Threading.ThreadInterruptedException;
import com.aspose.imaging.system.Threading.WaitHandle;

public abstract class AsyncTaskBase extends DisposableObject implements IAsyncTask, ProgressEventHandlerProvider, ProgressEventHandlerInfoProvider {
    /**
     * Starts unsignaled; startThread resets it and finish sets it, so waiters block until the run
     * ends.
     */
    private final ManualResetEvent completedEvent = new ManualResetEvent(false);

    /**
     * One callback object serves every completion delivery, whether it is posted to the captured
     * sync context or invoked directly.
     */
    private final SendOrPostCallback postCallback = new SendOrPostCallback() {
        @Override
        public void invoke(Object state) {
            onComplete(state);
        }
    };

    /**
     * Captured on the starting thread in startThread; when non-null, the completion callback runs
     * through it instead of on the worker thread.
     */
    private SyncContext syncContext;
    private CompleteCallback completeCallback;
    /**
     * True only between runAsync and finish; while it is set, getResult and a second runAsync
     * throw.
     */
    private boolean busy;
    /**
     * Once finish sets this, any later runAsync throws, so a task runs at most once.
     */
    private boolean completed;
    private boolean canceled;
    private Throwable error;
    /**
     * A new monitor is created on each start and shared with the ProgressState, so cancel sets the
     * flag that the running work polls through isCanceled.
     */
    private InterruptMonitor interruptMonitor;
    private IAsyncTaskState state;
    private Thread thread;
    /**
     * Built in runAsync from progressHandler; it stays null when no handler was set, and
     * resolveProgressHandler then returns null.
     */
    private ProgressEventHandlerInfo progressInfo;
    private ProgressEventHandler progressHandler;

    public final ProgressEventHandler resolveProgressHandler() {
        if (this.progressInfo == null) {
            return null;
        }

        return this.progressInfo.getHandler();
    }

    @Toggle
    public final ProgressEventHandlerInfo getProgressEventHandlerInfo() {

        return this.progressInfo;
    }

    protected AsyncTaskBase() {
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final WaitHandle getAsyncWaitHandle() {
        // While busy, returns the shared event that finish will set; otherwise returns a new event
        // that is already signaled, so waiting on an idle or finished task returns at once.
        return this.busy ? this.completedEvent : new ManualResetEvent(true);
    }

    public Object getAsyncState() {
        return null;
    }

    public boolean getCompletedSynchronously() {
        return false;
    }

    public final Object getResult() {
        // The checks run in order: busy, not started, canceled, faulted; only a run that ended
        // without cancellation or error reaches computeResult.
        if (this.busy) {
            throw new AsyncTaskException("Asynchronous operation is in progress.");
        }

        if (!this.completed) {
            throw new AsyncTaskException("Asynchronous operation has not been started.");
        }

        if (this.canceled) {
            throw new AsyncTaskException("Asynchronous operation was cancelled.");
        }

        if (this.isFaulted()) {
            throw new AsyncTaskException("Asynchronous operation was faulted.");
        }

        return this.computeResult();
    }

    public final ProgressEventHandler getProgressEventHandler() {
        return this.progressHandler;
    }

    public final void setProgressEventHandler(ProgressEventHandler value) {
        this.progressHandler = value;
    }

    public final boolean isCanceled() {
        return this.canceled;
    }

    public final boolean isFaulted() {
        return this.getError() != null;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    public final void runAsync() {
        // Priority 2 goes straight to Thread.setPriority, which is below Java's normal priority of
        // 5.
        this.runAsync(2);
    }

    public final void runAsync(int priority) {
        if (this.progressHandler != null) {
            // A new handler info wraps the current progressHandler on every call and replaces any
            // earlier one.
            this.progressInfo = ProgressEventHandlerInfo.create(3);
            this.progressInfo.addHandler(this.progressHandler);
        }
        // The Initialization event is raised before the state checks, so it fires even when the
        // call then throws.
        ProgressEventHelper.raiseEvent(this, EventType.Initialization);

        if (this.busy) {
            throw new AsyncTaskException("Asynchronous operation is in progress.");
        }

        if (this.canceled) {
            throw new AsyncTaskException("Asynchronous operation was canceled. Restart is impossible");

        }
        if (this.completed) {
            throw new AsyncTaskException("Asynchronous operation already completed.");
        }

        // The task is marked busy before the thread starts, so calls made while it runs are
        // rejected from this point.
        this.busy = true;
        this.completed = false;
        this.canceled = false;
        this.error = null;

        this.startThread(priority);
    }

    public final void cancel() {
        // Cancellation is only a request: it sets the monitor flag, and the work must poll
        // isCanceled and return; the run then finishes as canceled.
        if (!this.busy) {
            return;
        }

        this.interruptMonitor.interrupt();
    }

    public final void abort() {
        if (!this.busy) {
            return;
        }

        // The thread is interrupted and the task finishes at once as canceled with an abort error,
        // without waiting for the worker to stop.
        this.thread.interrupt();
        this.finish(true, new AsyncTaskException("Operation was aborted."));
    }

    public final void setCompleteCallback(CompleteCallback value) {
        this.completeCallback = value;
    }

    protected abstract Object computeResult();

    protected abstract void execute(IAsyncTaskState state);

    protected void releaseManagedResources() {
        // Disposing while the worker is alive interrupts it before the base class releases its own
        // resources.
        if (this.thread != null && this.thread.isAlive()) {
            this.thread.interrupt();
        }

        super.releaseManagedResources();
    }

    private void startThread(int priority) {
        // The monitor and event are renewed before the thread starts, so the worker and any
        // waiters never see objects from before this start.
        this.interruptMonitor = new InterruptMonitor();
        this.completedEvent.reset();
        this.syncContext = SyncContexts.getSyncContext((Object) null);

        // The worker body is releaseResources, which runs execute and then finish.
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AsyncTaskBase.this.releaseResources();
            }
        });
        this.thread.setPriority(priority);
        this.thread.start();

        // Thread.yield only hints that the scheduler may run the new worker now; it guarantees
        // nothing.
        Thread.yield();
    }

    private void finish(boolean canceled, Throwable error) {
        // The flags are set before the event is signaled, so a waiter that wakes sees completed
        // and the final error.
        this.busy = false;
        this.completed = true;
        this.canceled = canceled;
        this.error = error;
        this.state = null;

        this.completedEvent.set();
        ProgressEventHelper.raiseEvent(this, EventType.Finalization);

        // Without a callback, no CompletionArgs is built and nothing is posted.
        if (this.completeCallback == null) {
            return;
        }

        // Canceled and error travel in their own object, so a posted callback sees the values of
        // this completion.
        CompletionArgs completionArgs = new CompletionArgs();
        completionArgs.setCanceled(canceled);
        completionArgs.setError(error);

        if (this.syncContext != null) {
            this.syncContext.post(this.postCallback, completionArgs);
        } else {
            this.postCallback.invoke(completionArgs);
        }
    }

    private void releaseResources() {
        // Each run gets a new ProgressState over the current monitor, with this task as the target
        // for progress events.
        this.state = new ProgressState(this.interruptMonitor, this);
        RuntimeException error = null;
        ProgressEventHelper.raiseEvent(this, EventType.Processing);

        try {
            this.execute(this.state);
        } catch (ThreadInterruptedException ex) {
            error = new AsyncTaskException(ex.getMessage());
        } catch (RuntimeException ex) {
            error = ex;
        }

        // The run counts as canceled if either the task flag or the polled monitor says so; for
        // example, after cancel the monitor is interrupted and true is passed.
        this.finish(this.canceled || this.state.isCanceled(), error);
    }

    private void onComplete(Object state) {
        CompletionArgs args = (CompletionArgs) state;
        // The callback is read at delivery time, so clearing it after a post suppresses the call.
        CompleteCallback callback = this.completeCallback;
        if (callback != null) {
            callback.run(this, args.getCanceled(), args.getError2());
        }

    }

    /**
     * Carries one completion's canceled flag and error through the sync context post.
     */
    private static class CompletionArgs {
        private boolean canceled;
        private Throwable error;

        public final boolean getCanceled() {
            return this.canceled;
        }

        public final void setCanceled(boolean value) {
            this.canceled = value;
        }

        public final Throwable getError2() {
            return this.error;
        }

        public final void setError(Throwable value) {
            this.error = value;
        }
    }
}

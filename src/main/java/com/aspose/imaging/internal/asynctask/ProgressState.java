/*
 * Task state handed to running work: cancellation is read from a shared InterruptMonitor, and
 * progress updates are forwarded as events to a provider such as the owning task.
 */
package com.aspose.imaging.internal.asynctask;

import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.progress.ProgressEventHandlerInfoProvider;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.progressmanagement.EventType;

public class ProgressState implements IAsyncTaskState {
    private final InterruptMonitor interruptMonitor;
    private final ProgressEventHandlerInfoProvider progressTarget;
    /**
     * Declared volatile so that a thread polling getProgress sees the latest stage set by the
     * worker.
     */
    private volatile EventType progress;

    public ProgressState(InterruptMonitor interruptMonitor, ProgressEventHandlerInfoProvider progressTarget) {
        this.interruptMonitor = interruptMonitor;
        this.progressTarget = progressTarget;
    }

    public final boolean isCanceled() {
        return this.interruptMonitor.isInterrupted();
    }

    public final EventType getProgress() {
        return this.progress;
    }

    public final void indicateProgress(EventType progress) {
        // The stage is stored in finally, so getProgress reflects it even when a handler throws
        // while the event is raised.
        try {
            ProgressEventHelper.raiseEvent(this.progressTarget, progress);
        } finally {
            this.progress = progress;
        }
    }

    /**
     * Raises the target's progress maximum by value through the shared helper.
     */
    public final void incrementProgressMaxValue(int value) {
        ProgressEventHelper.increaseMaxValue(this.progressTarget, value);
    }
}

package com.aspose.slides.internal.async;

import com.aspose.slides.internal.messaging.AsyncMessage;
import com.aspose.slides.internal.threading.ManualResetEvent;
import com.aspose.slides.internal.threading.WaitHandle2;
import com.aspose.slides.ms.System.AsyncCallback;
import com.aspose.slides.ms.System.IAsyncResult;

/**
 * Result of an asynchronous operation, built from the callback, state and
 * delegate of the originating message.
 */
public class AsyncResult implements IAsyncResult {
    private AsyncCallback callback;
    private Object state;
    private volatile boolean completed;
    private ManualResetEvent waitHandle;
    private Object delegate;

    public AsyncResult(AsyncMessage message) {
        this.callback = message.getCallback();
        this.state = message.getState();
        this.delegate = message.getDelegate();
    }

    /**
     * Creates the handle lazily under the lock. Because it starts in the current completed state,
     * a caller that arrives after completion does not block.
     */
    private void ensureWaitHandle() {
        synchronized (this) {
            if (waitHandle == null) {
                waitHandle = new ManualResetEvent(completed);
            }
        }
    }

    /**
     * Marks the operation as completed, signals the wait handle if one was
     * already created, then invokes the callback outside the lock.
     */
    public void complete() {
        // The flag is set and the handle signalled under the same lock as ensureWaitHandle.
        // Without that, a handle created concurrently could miss the signal.
        synchronized (this) {
            completed = true;

            if (waitHandle != null) {
                waitHandle.set();
            }
        }

        // The callback runs outside the lock, so it may call getAsyncWaitHandle or other
        // synchronized members without deadlocking.
        if (callback != null) {
            callback.invoke(this);
        }
    }

    @Override
    public Object getState() {
        return state;
    }

    @Override
    public WaitHandle2 getAsyncWaitHandle() {
        ensureWaitHandle();
        return waitHandle;
    }

    @Override
    public boolean isCompleted() {
        // Read without synchronization; the field is volatile, so other threads see the latest
        // value.
        return completed;
    }
}

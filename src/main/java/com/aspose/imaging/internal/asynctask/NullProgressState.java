/*
 * A do-nothing task state: it never reports cancellation, always reports Initialization as its
 * progress, and ignores progress updates and increases to the maximum value.
 */
package com.aspose.imaging.internal.asynctask;

import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.progressmanagement.EventType;

public class NullProgressState implements IAsyncTaskState {
    public final boolean isCanceled() {

        return false;
    }

    @Toggle
    public final EventType getProgress() {

        return EventType.Initialization;
    }

    public final void indicateProgress(EventType progress) {
    }

    public final void incrementProgressMaxValue(int value) {
    }
}

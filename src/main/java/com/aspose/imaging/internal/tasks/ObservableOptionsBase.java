/*
 * Base for a unit of work that a scheduler runs through reset. reset calls the subclass's execute,
 * records the outcome in the count field as a TaskState value, and then fires the changed event.
 * On failure, label receives the exception message, plus the cause's message when there is one,
 * and capacity receives an ErrorCode value. index groups tasks for the scheduler, while offset
 * holds the sequence number the scheduler assigns on bind.
 */
package com.aspose.imaging.internal.tasks;

import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.observable.ObservableOptions;
import com.aspose.imaging.system.Event;

/**
 * Describes observable task
 */
public abstract class ObservableOptionsBase implements ObservableOptions{
    /**
     * Grouping key; ObservableScheduler runs at most one task of a given index at a time.
     */
    private final int index;
    private long offset;
    /**
     * Holds a TaskState value and starts at POSTPONED until reset runs.
     */
    private int count = TaskState.POSTPONED;
    private int capacity = 0;
    private String label = StringUtils.EMPTY;

    protected ObservableOptionsBase(int index) {
        this.index = index;
    }

    @Override
    public long getOffset() {
        return this.offset;
    }
    @Override
    public void setOffset(long value) {
        this.offset = value;
    }
    @Override
    public abstract String getName();
    @Override
    public abstract long getSize();
    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setCapacity(int value) {
        this.count = TaskState.FAILED;
        this.capacity = value;
    }
    @Override
    public int getCount() {
        return this.count;
    }
    @Override
    public int getCapacity() {
        return this.capacity;
    }
    @Override
    public String getLabel() {
        return this.label;
    }
    @Override
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Assigned by the initializer of changedEvent, so it is set as soon as the field initializers
     * of the instance have run.
     */
    Action<ObservableOptions> completionCallback;
    /**
     * The anonymous subclass's instance initializer creates a dispatcher bound to this event, so
     * completion reaches whatever handlers are later added to it.
     */
    public final Event<Action<ObservableOptions>> changedEvent = new Event<Action<ObservableOptions>>() {{
        ObservableOptionsBase.this.completionCallback = new InvocationDispatcher(this);
    }};

    @Override
    public Event<Action<ObservableOptions>> getChangedEvent() {
        return changedEvent;
    }

    @Override
    public void reset() {
        // Marked IN_PROGRESS before execute, so getCount reports a running task while it runs.
        this.count = TaskState.IN_PROGRESS;
        try {
            execute();
            this.count = TaskState.FINISHED;
        }
        catch (OutOfMemoryError e)
        {
            // OutOfMemoryError is caught first so it maps to OUT_OF_MEMORY_ERROR; every other
            // Throwable, including other Errors, maps to SYSTEM_ERROR.
            this.label =  e.getCause() != null ? StringUtils.format("Exception: {0} Inner exception: {1}", new Object[]{e.getMessage(), e.getCause().getMessage()}) :  e.getMessage();
            this.count = TaskState.FAILED;
            this.capacity = ErrorCode.OUT_OF_MEMORY_ERROR;
        }
        catch (Throwable e)
        {
            this.label = e.getCause() != null ? StringUtils.format("Exception: {0} Inner exception: {1}", new Object[]{e.getMessage(), e.getCause().getMessage()}) :  e.getMessage();
            this.count = TaskState.FAILED;
            this.capacity = ErrorCode.SYSTEM_ERROR;
        }
        // Reached after both success and failure, because every Throwable from execute is caught
        // above.
        this.notifyCompletion();
    }
    protected abstract void execute();

    protected void notifyCompletion() {
        if (this.completionCallback != null) {
            this.completionCallback.invoke(this);
        }
    }
}

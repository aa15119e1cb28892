/*
 * Holds the state of one page as the swapper and the typed accessors handle it: the backing array,
 * which may be null, a dirty flag, start and end values, and a private lock object that the typed
 * get and set methods synchronize on.
 */
package com.aspose.imaging.internal.pagedarray;

public class Page {
    /**
     * A final object separate from the array, so it stays the same while the array is replaced or
     * cleared.
     */
    private final Object lock = new Object();
    private Object array;
    private boolean dirty;
    private long start;
    private long end;

    public Object getLock() {
        return lock;
    }

    /**
     * The cast to T is unchecked, so a wrong element type fails only where the caller uses the
     * result as that type.
     */
    public final <T> T getArray()
    {
        return (T)array;
    }
    public final <T> void setArray(T newVal) {
        this.array = newVal;
    }

    public final boolean isDirty()
    {
        return this.dirty;
    }
    public final void setDirty(boolean newVal) {
        dirty = newVal;
    }

    public final long getStart()
    {
        return this.start;
    }
    public final void setStart(long newVal) {
        this.start = newVal;
    }

    public final long getEnd()
    {
        return this.end;
    }
    public final void setEnd(long newVal) {
        this.end = newVal;
    }
}

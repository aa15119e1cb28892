package com.aspose.imaging.internal.swap;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.internal.arrays2.ArrayCreatorFactory;
import com.aspose.imaging.internal.paging.FileStorage;
import com.aspose.imaging.internal.paging.PageStore;
import com.aspose.imaging.internal.pagedarray.Page;
import com.aspose.imaging.internal.paging.PagedArray;
import com.aspose.imaging.internal.swapping.SwapSettings;
import com.aspose.imaging.system.IDisposable;

/**
 * <p>Represents an abstract base class for utility class that swaps range of values
 * on a buffers array.</p>
 */
public abstract class BufferSwapper implements IDisposable {
    /**
     * Settings object shared with the caller; the memory limit read by getLength lives here, so
     * setLength changes it for every holder of the same settings.
     */
    protected final SwapSettings source;

    private final int elementCount;
    private final Object lock;
    private final int elementSize;
    /**
     * Chosen once from the element type, so every array made by createArray has the same primitive
     * or object type.
     */
    private final ArrayCreatorFactory.ArrayCreator arrayCreator;
    private final Class<?> elementType;
    private FileStorage tracker;
    private boolean initialized;
    private Object tag;
    private boolean locked;
    private Page[] buffers;
    private PageStore storage;
    private long memoryUsed;

    /**
     * Initializes a new instance of the {@link BufferSwapper} class.
     *
     * @param elementType   The type of values in the buffers.
     * @param source        Swapping settings and limits.
     * @param buffers       An array of buffers.
     * @param elementCount  The values limit in one buffer.
     */
    protected BufferSwapper(Class<?> elementType, SwapSettings source, Page[] buffers, int elementCount) {
        if (buffers == null) {
            throw new ArgumentNullException("buffers", "buffers array is null.");
        }

        this.elementType = elementType;
        // Bytes per element; getBufferSize multiplies it by elementCount, e.g. 1024 int values of
        // 4 bytes give a 4096-byte buffer.
        this.elementSize = TypeSizes.getTypeSize(this.elementType);
        this.source = source;
        this.buffers = buffers;
        this.elementCount = elementCount;
        this.lock = new Object();
        this.initialized = false;
        this.memoryUsed = 0;
        this.arrayCreator = ArrayCreatorFactory.forType(elementType);
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final long getLength() {
        return this.source.getMemoryLimit();
    }

    public final void setLength(long value) {
        if (value == getLength()) {
            return;
        }

        // Evicts only when the limit shrinks below current usage; a zero or negative value skips
        // eviction and is just stored as the new limit.
        if (value > 0 && value < getLength() && value < this.memoryUsed) {
            evictTo(value);
        }

        this.source.setMemoryLimit(value);
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    protected final int getBufferSize() {
        return this.elementCount * this.elementSize;
    }

    protected final Page[] getBuffers() {
        return this.buffers;
    }

    protected final PageStore getStorage() {
        return this.storage;
    }

    protected final long getMemoryUsed() {
        return this.memoryUsed;
    }

    protected final void setMemoryUsed(long value) {
        this.memoryUsed = value;
    }

    /**
     * Returns buffer with the specified index.
     *
     * @param bufferIndex Index of the requested buffer in the dat page.
     */
    public final Page getBuffer(int bufferIndex) {
        checkIndex(bufferIndex);
        return this.buffers[bufferIndex];
    }

    /**
     * Reads specific buffer from the paging file.
     *
     * @param buffer      Buffer that must be loaded.
     * @param bufferIndex Index of the buffer in the dat page.
     */
    public abstract void loadBuffer(Page buffer, int bufferIndex);

    /**
     * Checks if the buffer is loaded and loads it otherwise.
     *
     * @param buffer      Buffer that must be checked.
     * @param bufferIndex Index of the buffer in the dat page.
     */
    public final void ensureLoaded(Page buffer, int bufferIndex) {
        // A dirty page with no array has been written out to storage and must be read back; a
        // clean page with no array is not loaded here.
        if (buffer.isDirty() && buffer.getArray() == null) {
            loadBuffer(buffer, bufferIndex);
        }
    }

    public final Object createArray() {
        // The tag is passed as the fill value, so a tag of the element type presets every slot of
        // a new buffer.
        return this.arrayCreator.create(this.elementCount, this.tag);
    }

    /**
     * Resets current BufferSwapper.
     */
    public abstract void reset();

    /**
     * Sets new buffers set to the current swapper.
     *
     * @param value New buffers array.
     */
    public void setBuffers(Page[] value) {
        if (value == null) throw new ArgumentException("buffers", "buffers array is null.");

        Page[] arr = this.getBuffers();
        // Only buffers beyond the new length are dropped, and their resident bytes are subtracted
        // using the same size-plus-start formula used when they were loaded.
        if (arr.length > value.length) {
            long bytesToFree = 0;
            for (int i = value.length; i < arr.length; ++i) {
                Page buffer = arr[i];
                if (buffer.getArray() != null) {
                    if (buffer.isDirty()) {
                        bytesToFree += this.getBufferSize() + buffer.getStart();
                    } else {
                        bytesToFree += this.getBufferSize();
                    }
                }
            }

            this.memoryUsed -= bytesToFree;
        }

        this.buffers = value;
        if (this.storage != null) {
            // Storage exists only after the first eviction; once it does, it is resized to one
            // buffer-sized slot per page, computed in long to avoid int overflow.
            this.storage.resize(this.getBufferSize() * (long) value.length);
        }
    }

    @Override
    public final void dispose() {
        FileStorage toDispose;
        // The tracker is taken and cleared under the monitor so that two concurrent dispose calls
        // dispose it at most once.
        synchronized (this) {
            toDispose = this.tracker;
            this.tracker = null;
        }

        if (toDispose != null) {
            toDispose.dispose();
        }

        if (this.storage instanceof IDisposable) {
            ((IDisposable) this.storage).dispose();
            this.storage = null;
        }
    }

    protected final void checkIndex(int bufferIndex) {
        this.checkBuffers();

        if (bufferIndex < 0 || bufferIndex >= getBuffers().length) {
            throw new ArgumentOutOfRangeException("bufferIndex", "bufferIndex is out of range.");
        }
    }

    protected final void checkBuffers() {
        if (this.getBuffers() == null) {
            throw new NullReferenceException("buffers array is null.");
        }
    }

    protected final void ensureStorage() {
        // Fast path without the lock once storage has been created.
        if (this.initialized) {
            return;
        }

        // Storage is created lazily on first need and only once; the null check inside the lock
        // stops a second creation by a racing thread.
        synchronized (this.lock) {
            if (this.storage != null) {
                return;
            }

            PagedArray pgarr = new PagedArray(this.elementType, this.source, this.getBufferSize(), this.buffers.length);

            this.storage = pgarr.getPageStore();
            this.tracker = pgarr.getStorage();
            this.initialized = true;
        }
    }

    /**
     * Must free resident buffers until memoryUsed is at or below the given limit.
     */
    protected abstract void evictTo(long memoryLimit);
}

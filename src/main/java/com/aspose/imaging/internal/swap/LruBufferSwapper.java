/*
 * Caps the bytes of paged buffers held in memory by writing the oldest-loaded buffer to the page
 * store when room is needed. loadBuffer evicts one buffer if the new one would pass the memory
 * limit, then storeBuffer allocates the array, reads back saved contents for dirty pages and
 * queues the index. The queue records load order only, so later access never moves a buffer. Each
 * loaded buffer counts getBufferSize() plus its page start in memoryUsed.
 */
package com.aspose.imaging.internal.swap;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.util2.MemoryGuard;
import com.aspose.imaging.internal.pagedarray.Page;
import com.aspose.imaging.internal.runtime.GarbageCollector;
import com.aspose.imaging.internal.swapping.SwapSettings;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * <p>Represents a utility class that swaps data in buffers array using Least Recently Used approach.</p>
 *
 */
public final class LruBufferSwapper extends BufferSwapper {
    /**
     * Evictions between garbage collections, checked in evictOne.
     */
    private static final int purgeInterval = 10;
    private ArrayBlockingQueue<Integer> loadOrder;
    private int evictionCounter;

    public LruBufferSwapper(Class<?> elementType, SwapSettings source, Page[] buffers, int elementCount) {
        super(elementType, source, buffers, elementCount);
        // Capacity is at least one, so an empty buffer array still yields a valid queue.
        this.loadOrder = new ArrayBlockingQueue<>(Math.max(1, buffers.length));
        this.evictionCounter = 0;
    }

    @Override
    public void loadBuffer(Page buffer, int bufferIndex) {
        if (buffer.getArray() != null)
        {
            return;  // no need to read buffer from the dat page
        }

        // Example: with a 4096-byte buffer, start 0, a limit of 10000 and 8192 used, 8192 + 4096
        // exceeds 10000, so one buffer is evicted first.
        if (this.getMemoryUsed() + this.getBufferSize() + buffer.getStart() > this.source.getMemoryLimit())
        {
            this.evictOne();  // free enough space for the buffer
        }

        storeBuffer(buffer, bufferIndex);
    }

    @Override
    public synchronized void reset() {
        // Clears only the accounting and queue; pages keep whatever arrays they hold.
        this.setMemoryUsed(0);
        this.loadOrder.clear();
        this.evictionCounter = 0;
    }

    @Override
    public void setBuffers(Page[] value) {
        super.setBuffers(value);

        ArrayBlockingQueue<Integer> updatedLoadOrder = new ArrayBlockingQueue<>(Math.max(1, value.length));
        int newLength = value.length;

        // Keeps surviving indices in their old order and drops those past the new length, whose
        // memory super.setBuffers already subtracted.
        while (!loadOrder.isEmpty()) {
            int i = loadOrder.poll();
            if (i < newLength) {
                try {
                    updatedLoadOrder.put(i);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InvalidOperationException(e.getMessage(), e);
                }
            }
        }

        this.loadOrder = updatedLoadOrder;
    }

    @Override
    protected void evictTo(long memoryLimit) {
        // Stops when memoryUsed reaches the limit or when the queue has nothing left to evict.
        while (this.getMemoryUsed() > memoryLimit) {
            if (!this.evictOne()) {
                break;
            }
        }
    }

    /**
     * Removes from memory one buffer from the head of the loadOrder queue
     * (the least recently loaded buffer).
     */
    private boolean evictOne() {
        if (loadOrder.isEmpty()) {
            return false;
        }

        int i;
        try {
            i = loadOrder.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InvalidOperationException(e.getMessage(), e);
        }

        Page webBuffer = this.getBuffers()[i];
        synchronized (webBuffer.getLock()) {
            // An already unloaded page frees nothing but still counts as a successful eviction and
            // skips the collection counter.
            if (webBuffer.getArray() == null) {
                return true;
            }

            // Storage is created on the first eviction, before any page is written.
            this.ensureStorage();

            long bytesToFree = this.getBufferSize() + webBuffer.getStart();
            this.getStorage().writePage(i, webBuffer);
            // Marking the page dirty makes storeBuffer read it back from storage on its next load.
            webBuffer.setDirty(true);
            webBuffer.setArray(null);
            this.setMemoryUsed(this.getMemoryUsed() - bytesToFree);
        }
        // Post-increment: counts 0 through 9 pass, 10 resets to 0 and collects unless the swapper
        // is locked.
        if (evictionCounter++ >= purgeInterval){
            evictionCounter = 0;
            if (!this.getLocked()) {
                GarbageCollector.collect();
            }
        }

        return true;
    }

    private boolean evictBuffers(int maxBuffers) {
        boolean evicted = false;

        // Makes exactly maxBuffers attempts even after failures and reports whether any succeeded.
        while (maxBuffers-- > 0)
        {
            if (this.evictOne()) {
                evicted = true;
            }
        }

        return evicted;
    }

    private void storeBuffer(Page buffer, int bufferIndex) {
        try {
            // Asks MemoryGuard for twice the buffer's bytes against the allocation threshold
            // before allocating.
            MemoryGuard.ensureAvailable((this.getBufferSize() + buffer.getStart()) * 2L, source.getAllocationThreshold());
            buffer.setArray(this.createArray());
            if (buffer.isDirty()) {
                this.getStorage().readPage(bufferIndex, buffer);
            }
            loadOrder.put(bufferIndex);
            setMemoryUsed(getMemoryUsed() + (this.getBufferSize() + buffer.getStart()));
        } catch (OutOfMemoryError e) {
            // Evicts up to three buffers, collects and retries; if none could be evicted the error
            // propagates, ending the recursion.
            if (!this.evictBuffers(3)) {
                throw e;
            }
            GarbageCollector.collect();
            this.storeBuffer(buffer, bufferIndex);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }
}

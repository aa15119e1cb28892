/*
 * Paged array of any element type. It reads and writes single items through a TypedArrayAccessor
 * built for the element class and the default value, under the same index checks and page locks as
 * the typed subclasses.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.array.TypedArrayAccessor;
import com.aspose.imaging.internal.options.MemoryOptions;

public final class GenericPagedArray<T> extends PagedArray<T> {
    private final TypedArrayAccessor<T> accessor;

    public GenericPagedArray(long size, MemoryOptions memoryOptions, Class<T> tClass, T defaultValue) {
        super(size, memoryOptions, tClass, defaultValue);
        // The accessor gets the same class and default value that the base constructor stores as
        // the swapper's tag.
        accessor = new TypedArrayAccessor<T>(tClass, defaultValue);
    }

    public final T get(long itemIndex) {
        checkIndex(itemIndex);
        int pageIndex = (int)(itemIndex / pageSize);
        int index = (int)(itemIndex % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);
        synchronized (buffer.getLock()) {
            buffers.ensureLoaded(buffer, pageIndex);
            // The page array is passed on as is, even when ensureLoaded left it null, and the
            // accessor is left to read from it.
            return accessor.get(buffer.getArray(), index);
        }
    }

    public final void set(long itemIndex, T value) {
        checkIndex(itemIndex);
        int pageIndex = (int)(itemIndex / pageSize);
        int index = (int)(itemIndex % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);
        synchronized (buffer.getLock()) {
            buffers.loadBuffer(buffer, pageIndex);
            // A write goes through loadBuffer first, and then the accessor stores the value into
            // the page array.
            accessor.set(buffer.getArray(), index, value);
        }
    }
}

/*
 * Common contract for allocators: how many elements a request would get, flat object or array
 * allocation, two-dimensional blocks, a byte-size check and rectangle tiling.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.Rectangle;

public interface Allocator
{
    public <T> long getElementCount(Class<T> clazz, long requestedCount);

    public <T> T[] allocateObjects(Class<T> clazz, long requestedCount);

    public <T> T allocateArray(Class clazz, long requestedCount);

    public <T> ArrayBlock<T> allocateBlock(Class<T> clazz, int rows, int columns);

    public boolean canAllocate(long size);

    public <T> RectangleTiler createTiler(Class<T> clazz, Rectangle rect);
}

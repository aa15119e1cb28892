/*
 * Caps each allocation at a small byte budget, the lower of the configured maximum allocation and
 * 84000 bytes. Counts come from dividing that budget by the element size from SizeCalculator, so
 * requests shrink to what fits and callers must read the returned length, block shape or tile
 * size. createTiler turns the same budget into tile sizes so a large rectangle is processed in
 * pieces.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.boxing.BoxedTypeResolver;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.reflect.Array;

public class LimitedAllocator implements Allocator
{
    private static final int DEFAULT_LIMIT = 84000;

    @Override
    public final <T> long getElementCount(final Class<T>  clazz, final long requestedCount) {
        // With a 4-byte element and the 84000 budget at most 21000 elements are granted: a request
        // for 100000 returns 21000, one for 500 returns 500.
        return MathUtils.min(
                getMemoryLimit() / SizeCalculator.totalSize(ValueConverter.getTypeInfo(clazz)),
                requestedCount);
    }

    @Override
    public final <T> T[] allocateObjects(final Class<T>  clazz, final long requestedCount) {
        long actuallyRequested = getElementCount(clazz, requestedCount);
        if (actuallyRequested > Integer.MAX_VALUE)
            throw new OutOfMemoryError();

        return (T[])ValueConverter.newArray(clazz, new int[] { (int)actuallyRequested });
    }

    @Override
    public <T> T allocateArray(final Class value, final long requestedCount) {
        BoxedTypeResolver boxedResolver = new BoxedTypeResolver();
        Class clazz = boxedResolver.resolve(value);
        long actuallyRequested = getElementCount(clazz, requestedCount);
        if (actuallyRequested > Integer.MAX_VALUE)
            throw new OutOfMemoryError();

        return (T) Array.newInstance(clazz,(int)actuallyRequested);
    }

    @Override
    public final <T> ArrayBlock<T> allocateBlock(final Class<T> clazz, final int rows, final int columns)
    {
        // The product is formed in long so an overflow shows up as a value above Integer.MAX_VALUE
        // instead of wrapping.
        long maxAllowedCount = (long)rows * columns;
        if (maxAllowedCount > Integer.MAX_VALUE || maxAllowedCount < 0)
        {
            throw new OutOfMemoryError();
        }

        int elementSize = SizeCalculator.totalSize(ValueConverter.getTypeInfo(clazz));
        long byteSize = maxAllowedCount * elementSize;
        int memoryLimit = getMemoryLimit();
        if (byteSize <= memoryLimit)
        {
            if (clazz.isPrimitive())
            {
                return new ArrayBlock<T>(rows, columns, Array.newInstance(clazz, (int)maxAllowedCount));
            }

            return new ArrayBlock<T>(rows, columns, ValueConverter.newArray(clazz, new int[] { (int)maxAllowedCount }));
        }

        // Over budget: the row count is kept, the column count shrinks to what fits, and the data
        // array is sized to the whole budget. Example: 4-byte elements, 100 by 1000 is 400000
        // bytes, 21000 elements fit, so the block is 100 by 210.
        long maxPixelsCount = memoryLimit / elementSize;
        int maxAllocatedRows = (int)(maxPixelsCount / rows);
        if (clazz.isPrimitive())
        {
            Object data = Array.newInstance(clazz, (int)maxPixelsCount);
            if (maxAllocatedRows > 0)
            {
                return new ArrayBlock<T>(rows, maxAllocatedRows, data);
            }
            // When not even one column of all rows fits, the block becomes maxPixelsCount % rows
            // by 1; 30000 rows with 21000 elements gives 21000 by 1.
            long maxAllocatedColumns = maxPixelsCount % rows;
            return new ArrayBlock<T>((int)maxAllocatedColumns, 1, data);
        }

        Object data = ValueConverter.newArray(clazz, new int[] { (int)maxPixelsCount });
        if (maxAllocatedRows > 0)
        {
            return new ArrayBlock<T>(rows, maxAllocatedRows, data);
        }
        long maxAllocatedColumns = maxPixelsCount % rows;
        return new ArrayBlock<T>((int)maxAllocatedColumns, 1, data);
    }

    @Override
    public final boolean canAllocate(final long size)
    {
        return size <= ((long)getMemoryLimit() & 0xFFFFFFFFL);
    }

    @Override
    public final <T> RectangleTiler createTiler(final Class<T> clazz, final Rectangle rect)
    {
        long maxAvailable = (long)rect.getWidth() * rect.getHeight();
        int elementSize = SizeCalculator.totalSize(ValueConverter.getTypeInfo(clazz));
        long byteSize = maxAvailable * elementSize;
        int memoryLimit = getMemoryLimit();
        if (byteSize <= memoryLimit)
        {
            return new RectangleTiler(rect, rect.getWidth(), rect.getHeight());
        }

        // Same shape rule as allocateBlock: keep the full width and cut the height, or fall back
        // to a one-high strip. Example: 1-byte elements, width 100000, height 10 gives a tile
        // 84000 wide and 1 high.
        int maxPixelsCount = memoryLimit / elementSize;
        int maxAllocatedRows = (int)(maxPixelsCount / rect.getWidth());
        if (maxAllocatedRows > 0)
        {
            return new RectangleTiler(rect, rect.getWidth(), maxAllocatedRows);
        }
        int maxAllocatedColumns = maxPixelsCount % rect.getWidth();
        return new RectangleTiler(rect, maxAllocatedColumns, 1);
    }

    private static int getMemoryLimit()
    {
        // A configured maximum from 1 to 83999 wins; zero, negative or larger values give 84000,
        // so 50000 yields 50000 and 100000 yields 84000.
        int memoryLimit = BufferUtils.getMaxAllocation();
        if (memoryLimit > 0 && memoryLimit < DEFAULT_LIMIT)
        {
            return memoryLimit;
        }

        return DEFAULT_LIMIT;
    }

}

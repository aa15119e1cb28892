/*
 * Allocates exactly the requested number of elements, bounded only by the int array range; block
 * allocation, size checks and tiling throw NotImplementedException.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.boxing.BoxedTypeResolver;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.reflect.Array;

public class DirectAllocator implements Allocator
{
    @Override
    public final <T> long getElementCount(final Class<T> clazz, final long requestedCount)
    {
        // No cap applies, so the reported count is the request itself.
        return requestedCount;
    }

    @Override
    public final <T> T[] allocateObjects(final Class<T> clazz, final long requestedCount)
    {
        // Arrays are int-indexed, so counts above Integer.MAX_VALUE are reported as
        // OutOfMemoryError instead of being truncated by the cast.
        if (requestedCount > Integer.MAX_VALUE)
        {
            throw new OutOfMemoryError();
        }

        return (T[])ValueConverter.newArray(clazz, new int[] { (int)requestedCount });
    }

    @Override
    public <T> T allocateArray(final Class value, final long requestedCount)
    {
        if (requestedCount > Integer.MAX_VALUE)
        {
            throw new OutOfMemoryError();
        }

        // The element class comes from BoxedTypeResolver; a negative count reaches
        // Array.newInstance, which throws NegativeArraySizeException.
        BoxedTypeResolver boxedResolver = new BoxedTypeResolver();
        Class clazz = boxedResolver.resolve(value);
        return (T) Array.newInstance(clazz, (int) requestedCount);
    }


    @Override
    public final <T> ArrayBlock<T> allocateBlock(final Class<T> clazz, final int rows, final int columns)
    {
        throw new NotImplementedException();
    }

    @Override
    public final boolean canAllocate(final long size)
    {
        throw new NotImplementedException();
    }

    @Override
    public final <T> RectangleTiler createTiler(final Class<T> clazz, final Rectangle rect)
    {
        throw new NotImplementedException();
    }
}

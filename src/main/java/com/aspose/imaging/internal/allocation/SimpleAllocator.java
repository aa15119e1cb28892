/*
 * Allocates exactly the requested number of elements, rejecting negative counts with
 * ArgumentOutOfRangeException and counts beyond int range with OutOfMemoryError; block allocation,
 * size checks and tiling throw NotImplementedException.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.boxing.BoxedTypeResolver;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.reflect.Array;

public class SimpleAllocator implements Allocator
{
    @Override
    public final <T> long getElementCount(final Class<T> clazz, final long requestedCount)
    {
        // There is no cap, so the reported count equals the request.
        return requestedCount;
    }

    @Override
    public final <T> T[] allocateObjects(final Class<T> clazz, final long requestedCount)
    {
        // Zero passes this check; only negative counts are rejected here.
        if (requestedCount < 0)
        {
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of elements.");
        }

        // Arrays are int-indexed, so larger counts cannot be honoured and are reported as
        // OutOfMemoryError.
        if (requestedCount > Integer.MAX_VALUE)
        {
            throw new OutOfMemoryError();
        }

        return (T[])ValueConverter.newArray(clazz, new int[] { (int)requestedCount });
    }

    @Override
    public <T> T allocateArray(final Class value, final long requestedCount)
    {
        if (requestedCount < 0)
        {
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of elements.");
        }

        if (requestedCount > Integer.MAX_VALUE)
        {
            throw new OutOfMemoryError();
        }

        // Both checks above run before the element class is resolved, so they apply to the raw
        // request whatever the type.
        BoxedTypeResolver boxedResolver = new BoxedTypeResolver();
        Class clazz = boxedResolver.resolve(value);
        return (T) Array.newInstance(clazz, (int)requestedCount);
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

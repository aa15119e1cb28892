/*
 * Allocates as much as it can up to the request, shrinking and retrying when an allocation fails
 * or exceeds the configured limit. The flat array methods divide the count by a divisor that
 * doubles after each failure, and allocateBlock shrinks columns before rows the same way, so
 * callers take the real size from the returned array or block. canAllocate estimates from JVM heap
 * figures instead of allocating.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.boxing.BoxedTypeResolver;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.helpers.PixelBuffers;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.reflect.Array;

public class MemoryAllocator implements Allocator {
    @Override
    public final <T> long getElementCount(Class<T> clazz, long requestedCount) {
        throw new NotImplementedException();
    }

    @Override
    public final <T> T[] allocateObjects(Class<T> clazz, long requestedCount) {
        // Only byte requests reject zero and negative counts up front; other types go straight
        // into the loop.
        if (clazz == byte.class && requestedCount <= 0)
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of bytes.");

        long actuallyRequested = requestedCount;
        Object data = null;
        int allocateDivisor = 2;
        int maxAllocation = BufferUtils.getMaxAllocation();

        while (data == null) {
            try {
                // Counts beyond int range or above a positive configured maximum are turned into
                // OutOfMemoryError so they take the same shrink path as a real heap failure.
                if (actuallyRequested > Integer.MAX_VALUE || maxAllocation > 0 && actuallyRequested > maxAllocation) {
                    throw new OutOfMemoryError();
                }

                data = (Object[]) ValueConverter.newArray(clazz, new int[] { (int) actuallyRequested });
            } catch (OutOfMemoryError error) {
                // retry with a smaller request
                long reduced = actuallyRequested / allocateDivisor;
                // Trace with 1000 requested and a maximum of 100: tries 1000, then 500 (divisor
                // 2), 125 (divisor 4), 15 (divisor 8), which fits. A quotient of zero is raised to
                // 1 so one last single-element attempt is made.
                if (actuallyRequested > 1 && reduced == 0) {
                    reduced = 1;
                }
                actuallyRequested = reduced;

                allocateDivisor <<= 1;
                // Reached when a one-element attempt fails, since larger counts are floored to 1;
                // the original error is rethrown.
                if (actuallyRequested == 0) {
                    throw error;
                }
            }
        }

        return (T[]) data;
    }

    @Override
    public <T> T allocateArray(final Class value, final long requestedCount) {
        final BoxedTypeResolver boxedResolver = new BoxedTypeResolver();
        final Class clazz = boxedResolver.resolve(value);

        // This check runs on the class returned by BoxedTypeResolver, so it applies only when that
        // class is byte.class.
        if (clazz == byte.class && requestedCount <= 0)
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of bytes.");

        long actuallyRequested = requestedCount;
        Object data = null;
        int allocateDivisor = 2;
        int maxAllocation = BufferUtils.getMaxAllocation();

        while (data == null) {
            try {
                // As in allocateObjects, counts over int range or over the configured maximum are
                // routed into the shrink-and-retry path.
                if (actuallyRequested > Integer.MAX_VALUE || maxAllocation > 0 && actuallyRequested > maxAllocation) {
                    throw new OutOfMemoryError();
                }

                data = Array.newInstance(clazz, (int) actuallyRequested);
            } catch (OutOfMemoryError error) {
                // retry with a smaller request
                long reduced = actuallyRequested / allocateDivisor;
                if (actuallyRequested > 1 && reduced == 0) {
                    reduced = 1;
                }
                actuallyRequested = reduced;

                allocateDivisor <<= 1;
                if (actuallyRequested == 0) {
                    throw error;
                }
            }
        }
        return (T) data;
    }

    @Override
    public final <T> ArrayBlock<T> allocateBlock(final Class<T> clazz, final int rows, final int columns) {
        // A positive maximum pixel count caps rows times columns; zero or less means no cap.
        int maxCount = PixelBuffers.getMaxPixelCount();
        int allocateDivisor = 2;
        int actualRows = rows;
        int actualColumns = columns;
        Object data = null;
        while (data == null) {
            try {
                // The int product can overflow; an overflowed or negative result is treated as a
                // failed allocation.
                int count = actualRows * actualColumns;
                // Comparing with the long product also catches products that wrapped to a wrong
                // but non-negative int.
                if (count < 0 || count != (long) actualRows * actualColumns || maxCount > 0 && count > maxCount) {
                    throw new OutOfMemoryError();
                }

                if (clazz.isPrimitive()) {
                    data = Array.newInstance(clazz, count);
                } else {
                    data = ValueConverter.newArray(clazz, new int[] { count });
                }
            } catch (OutOfMemoryError error) {
                // shrink columns first, then rows
                if (actualColumns > 1) {
                    actualColumns = actualColumns / allocateDivisor;
                    if (actualColumns <= 1) {
                        actualColumns = 1;
                        // Setting the divisor to 1 makes it 2 after the shift below, so row
                        // shrinking starts by halving; 1000 rows, 4 columns, cap 100 gives columns
                        // 4, 2, 1, then rows 500, 125, 15.
                        allocateDivisor = 1;
                    }
                } else {
                    if (actualRows <= 1) {
                        // A 1 by 1 block that still fails ends the loop by rethrowing.
                        throw error;
                    }

                    actualRows = actualRows / allocateDivisor;
                    if (actualRows < 1) {
                        actualRows = 1;
                    }
                }

                allocateDivisor <<= 1;
            }
        }

        return new ArrayBlock<T>(actualRows, actualColumns, data);
    }

    @Override
    public final boolean canAllocate(final long size) {
        if (size > Integer.MAX_VALUE) {
            return false;
        }

        final Runtime runtime = Runtime.getRuntime();
        // Heap the JVM may still use: the part not yet claimed (maxMemory minus totalMemory) plus
        // the free part of what it has claimed.
        final long available = runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
        // Only two thirds is offered, with the division first: 900 available allows 600, and 901
        // also allows 600.
        return size <= available / 3 * 2;
    }

    @Override
    public final <T> RectangleTiler createTiler(final Class<T> clazz, final Rectangle rect) {
        throw new NotImplementedException();
    }
}

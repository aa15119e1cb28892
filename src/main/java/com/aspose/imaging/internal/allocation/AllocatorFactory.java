/*
 * Maps an AllocationType constant to an Allocator, either as a new instance or as one of the
 * shared static ones. In both methods STANDARD gives MemoryAllocator, EXACT gives SimpleAllocator,
 * EXACT_MAX_ALLOWED gives DirectAllocator and SMALL_OBJECT gives LimitedAllocator, and any other
 * value throws NotSupportedException naming the value.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class AllocatorFactory
{
    /**
     * One instance per type, created when the class loads and handed out by getSharedAllocator;
     * the allocator classes shown keep no instance fields, so callers share no per-caller state
     * through them.
     */
    private static MemoryAllocator memoryAllocator = new MemoryAllocator();
    private static SimpleAllocator simpleAllocator = new SimpleAllocator();
    private static DirectAllocator directAllocator = new DirectAllocator();
    private static LimitedAllocator limitedAllocator = new LimitedAllocator();

    private AllocatorFactory()
    {
    }

    /**
     * Returns a new allocator on every call, unlike getSharedAllocator, which returns the same
     * instance each time.
     */
    public static Allocator createAllocator(final int type)
    {
        switch (type)
        {
            case AllocationType.STANDARD:
                return new MemoryAllocator();
            case AllocationType.EXACT:
                return new SimpleAllocator();
            case AllocationType.EXACT_MAX_ALLOWED:
                return new DirectAllocator();
            case AllocationType.SMALL_OBJECT:
                return new LimitedAllocator();
            default:
                throw new NotSupportedException(StringUtils2.join(new String[] { "Allocation type ", AllocationType.toString(AllocationType.class, type), " is not supported." }));
        }
    }

    public static Allocator getSharedAllocator(final int type)
    {
        switch (type)
        {
            case AllocationType.STANDARD:
                return memoryAllocator;
            case AllocationType.EXACT:
                return simpleAllocator;
            case AllocationType.EXACT_MAX_ALLOWED:
                return directAllocator;
            case AllocationType.SMALL_OBJECT:
                return limitedAllocator;
            default:
                throw new NotSupportedException(StringUtils2.join(new String[] { "Allocation type ", AllocationType.toString(AllocationType.class, type), " is not supported." }));
        }
    }

}

package com.aspose.imaging.internal.helpers;

/**
 * Additional memory allocation checks.
 */
public final class MemoryChecker
{
    /**
     * Checks if allocation of a requested number of bytes is possible.
     */
    public static void checkAllocation(long requestedBytes)
    {
        // Each limit applies only when it is positive. Exceeding either one throws
        // OutOfMemoryError, so callers handle it like a real allocation failure.
        if (PixelBuffers.getMaxPixelCount() > 0 && requestedBytes > PixelBuffers.getMaxPixelCount() ||
            BufferUtils.getMaxAllocation() > 0 && requestedBytes > BufferUtils.getMaxAllocation())
        {
            throw new OutOfMemoryError();
        }
    }

    private MemoryChecker()
    {
    }
}

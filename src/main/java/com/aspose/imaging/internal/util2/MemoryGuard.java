package com.aspose.imaging.internal.util2;

/**
 * Checks available memory.
 */
public final class MemoryGuard {

    /**
     * Checks if we can handle an operation requiring "bytes+reserve MB" of memory.
     * @param bytes amount of bytes we are going to operate
     * @param reserveMB reserve memory in MB (basically, overhead needed for an algorithm's operation)
     * @throws OutOfMemoryError when memory is not enough
     */
    public static void ensureAvailable(long bytes, int reserveMB) {
        // The multiplication is done in long arithmetic, so large reserves do not overflow int.
        long reserve = reserveMB * 1024L * 1024L;
        long fullSize = bytes + reserve;

        // A zero or negative total needs no memory and skips the check.
        if (fullSize <= 0) {
            return;
        }

        Runtime runtime = Runtime.getRuntime();
        // Counts heap not yet claimed by the JVM plus free space in the current heap. Garbage not
        // yet collected is not included.
        long freeMemory = runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();

        // Only two thirds of that free memory may be used, as headroom for other allocations.
        if (fullSize > freeMemory / 3 * 2) {
            throw new OutOfMemoryError("Not enough memory! We need: " + fullSize);
        }
    }

    private MemoryGuard() {
    }

}

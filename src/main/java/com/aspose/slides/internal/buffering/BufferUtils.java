/*
 * Provides byte-buffer helpers for allocation and region copying. allocate retries with ever
 * smaller sizes when the JVM runs out of memory, so the array it returns may be shorter than
 * requested. canAllocate tests whether a total size could be held by holding every portion at once
 * and then dropping it. copyRegion extracts a rectangle from a row-major byte image, picking
 * whole-buffer, contiguous-rows or per-row copying.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class BufferUtils {
    /**
     * Nothing shown here assigns this value; zero or less disables the size check in allocate.
     */
    private static int allocationLimit = 0;

    public static int getAllocationLimit()
    {
        return allocationLimit;
    }

    /**
     * Callers must check the returned length, because the loop settles for whatever size first
     * succeeds.
     */
    public static byte[] allocate(long bytesCount) {
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }

        byte[] res = null;
        long toTry = bytesCount;

        // The divisor doubles on each failure, so sizes shrink fast: a request of 1000 retries
        // with 500, then 125, then 15, then 0 (raised to 1), and if 1 byte also fails, 1/32 gives
        // 0 and the error is rethrown.
        for (int divisor = 2; res == null; divisor <<= 1) {
            try {
                // Requests above the configured limit are treated as out of memory.
                if ((getAllocationLimit() > 0) && (toTry > getAllocationLimit())) {
                    throw new OutOfMemoryException();
                }

                // Counts above the int range are capped to the largest int, so very large requests
                // do not keep their requested size.
                res = new byte[(int)Math.min(toTry, Integer.MAX_VALUE)];
            } catch (OutOfMemoryError e) {
                long reduced = toTry / divisor;
                // A nonzero size below the divisor would drop to 0, so one final 1-byte attempt is
                // made first.
                if ((toTry > 1) && (reduced == 0)) {
                    // Try a single byte before giving up.
                    reduced = 1;
                }
                toTry = reduced;

                if (toTry == 0) {
                    throw e;
                }
            }
        }

        return res;
    }

    /**
     * Coordinates in rc are in bytes of a row of srcStride bytes, and height is the source row
     * count. When rc covers the whole source and forceCopy is false, src itself is returned, so
     * changes to the result also change the source. In every other case dst is filled tightly with
     * rows of width bytes and returned.
     */
    public static byte[] copyRegion(byte[] src, int srcStride, int height, byte[] dst, Rectangle2 rc, boolean forceCopy) {
        byte[] res = null;

        int x1 = rc.getRight();
        int x0 = rc.getLeft();
        int y0 = rc.getTop();
        int y1 = rc.getBottom();

        int width = rc.getWidth();
        int rectHeight = rc.getHeight();

        if (x0 == 0 && x1 == srcStride && y0 == 0 && y1 == height) {
            if (forceCopy) {
                BlockCopyHelper.copyBytes(src, 0, dst,0, srcStride * height);
                res = dst;
            } else {
                res = src;
            }
        } else {
            // When rows span the full stride, the selected rows are adjacent in src and one block
            // copy starting at row y0 suffices.
            final boolean fullLineCopy = x0 == 0 && x1 == srcStride;
            if (fullLineCopy) {
                BlockCopyHelper.copyBytes(src, y0 * srcStride, dst, 0, width * rectHeight);
                res = dst;
            } else {
                int dstStride = width;

                // Example: srcStride 10, x0 2, y0 3, width 4, height 2 gives srcOffset 32, so
                // bytes 32..35 go to dst 0..3 and bytes 42..45 go to dst 4..7.
                int srcOffset = y0 * srcStride + x0;

                for (int y = 0; y < rectHeight; y++) {
                    BlockCopyHelper.copyBytes(src, srcOffset + y * srcStride, dst, y * dstStride, dstStride);
                }

                res = dst;
            }
        }

        return res;
    }

    /**
     * All portions stay referenced until the loop ends, so the peak use equals the whole request;
     * zero or a negative count skips the loop and returns true.
     */
    public static boolean canAllocate(long bytesCount) {
        boolean res = false;

        IGenericList<byte[]> bufs = new List<byte[]>();

        try {
            long toAllocate = bytesCount;
            while (toAllocate > 0) {
                // Allocate in portions that fit into a single array.
                long portion = toAllocate;
                // Portions are capped one below Integer.MAX_VALUE: 5,000,000,000 bytes becomes
                // 2,147,483,646 twice, then 705,032,708.
                if (portion > Integer.MAX_VALUE - 1) {
                    portion = Integer.MAX_VALUE - 1;
                }

                toAllocate -= portion;

                byte[] buf = new byte[(int) portion];
                bufs.addItem(buf);
            }

            res = true;
        } catch (OutOfMemoryError e) {
            res = false;
        } finally {
            // Clearing every slot and the list drops the references to the test buffers.
            if (!ObjectHelper.referenceEquals(bufs, null)) {
                for (int i = bufs.size() - 1; i >= 0; i--) {
                    bufs.set_Item(i, null);
                }

                bufs = null;
            }
        }

        return res;
    }
}

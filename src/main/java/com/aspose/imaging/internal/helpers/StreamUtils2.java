/*
 * Copies bytes between StreamContainer instances through a single buffer taken from the shared
 * allocator. copyStreamRange seeks both streams with origin 0 to their given offsets, then reads
 * and writes in chunks until the requested length is covered, and throws IOException on any short
 * read. copyWholeStream passes it the source bytes from the current position onward.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.IO.IOException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class StreamUtils2 {
    /**
     * Copies the range of data from one stream into another stream.
     */
    public static void copyStreamRange(StreamContainer source, long srcOffset, long length, StreamContainer dest, long dstOffset) {
        // Caps the range at Integer.MAX_VALUE bytes, so a longer request copies only that much.
        if (length > Integer.MAX_VALUE) {
            length = Integer.MAX_VALUE;
        }
        byte[] copyBuf = (byte[]) AllocatorFactory.getSharedAllocator(0)
                .allocateArray(byte.class, length);
        source.seek(srcOffset, 0);
        dest.seek(dstOffset, 0);
        long pos = srcOffset;
        final long end = srcOffset + length;
        while (pos < end) {
            int count = (int) Math.min(end - pos, copyBuf.length);
            // A short read counts as failure and is not retried; e.g. asking for 4096 bytes and
            // receiving 1000 throws.
            if (source.read(copyBuf, 0, count) != count) {
                throw new IOException(StringUtils2.concat("Failed to read ", IntFormatter.format(count), " bytes from stream."));
            }
            dest.write(copyBuf);
            pos += count;
        }
    }

    /**
     * Writing starts at the destination's current position.
     */
    public static void copyWholeStream(StreamContainer source, StreamContainer dest) {
        // Passes the bytes left after the current position as the length to copy.
        copyStreamRange(source, source.getPosition(), source.getLength() - source.getPosition(), dest, dest.getPosition());
    }

    private StreamUtils2() {
    }

}

/*
 * Loads a table of 32-bit integers from a bundled resource and caches it behind a soft reference.
 * The resource is read four bytes at a time, each group decoded as a little-endian int. Because
 * the garbage collector may clear a soft reference under memory pressure, a later call can find
 * the cache empty and read the resource again.
 */
package com.aspose.imaging.internal.tiffcodes;

import com.aspose.imaging.internal.ToolMethod;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class FaxBlackLut {
    /**
     * Null until the first successful load; after that the referent may still be cleared, so a
     * non-null reference alone does not mean the table is present.
     */
    private static SoftReference<int[]> blackLutCache = null;

    public static int[] loadBlackLut() {
        int[] values = null;
        // If the referent has been cleared, values stays null and the table is reread below.
        if (blackLutCache != null && blackLutCache.get() != null) {
            values = blackLutCache.get();
        }

        if (values == null) {
            InputStream stream = null;

            try {
                // The name is resolved relative to the package of ToolMethod, not of this class.
                stream = ToolMethod.class.getResourceAsStream("TiffConstsPart3FaxBlackLUT.dat");
                byte linecount = 4;
                // The array is sized by the byte count, but each four bytes fill one slot, so a
                // 400-byte resource fills slots 0 to 99 and the remaining slots keep their default
                // zero.
                int[] loaded = new int[stream.available()];
                byte[] buf = new byte[linecount];
                int bufcount = 0;

                while (stream.available() > 0) {
                    int off = 0;
                    // A single read may return fewer bytes than asked for, so this repeats until
                    // all four are in buf; hitting end of stream part-way through an int raises
                    // IOException.
                    while (off < linecount) {
                        int n = stream.read(buf, off, linecount - off);
                        if (n < 0) {
                            throw new IOException("Unexpected end of stream");
                        }
                        off += n;
                    }
                    // Little-endian order means the bytes 01 00 00 00 decode to 1.
                    ByteBuffer bb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
                    loaded[bufcount] = bb.getInt();
                    ++bufcount;
                }

                blackLutCache = new SoftReference<>(loaded);
                values = loaded;
            } catch (IOException e) {
                // On a read failure nothing is cached and null is returned, so the next call tries
                // the resource again.
                return values;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }

                    stream = null;
                }

            }
        }

        return values;
    }

    private FaxBlackLut() {
    }
}

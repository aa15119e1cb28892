/*
 * Reads a bundled resource as a sequence of little-endian 32-bit integers, four bytes per value,
 * and keeps the result in a plain static field. Once loaded, the table stays for the life of the
 * class and is returned directly on every later call.
 */
package com.aspose.imaging.internal.tiffcodes;

import com.aspose.imaging.internal.ToolMethod;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class FaxWhiteLut {
    /**
     * Null until a load completes; a failed load leaves it null, so later calls retry.
     */
    private static int[] whiteLut = null;

    public static int[] loadWhiteLut() {
        if (whiteLut != null) {
            return whiteLut;
        } else {
            InputStream stream = null;

            try {
                stream = ToolMethod.class.getResourceAsStream("TiffConstsPart4FaxWhiteLUT.dat");
                byte linecount = 4;
                // Sized by the byte count, so with four bytes per value only the first quarter of
                // the slots receive data and the rest stay zero.
                int[] values = new int[stream.available()];
                byte[] buf = new byte[linecount];
                int bufcount = 0;

                while (stream.available() > 0) {
                    int off = 0;
                    while (off < linecount) {
                        int n = stream.read(buf, off, linecount - off);
                        if (n < 0) {
                            throw new IOException("Unexpected end of stream");
                        }
                        off += n;
                    }
                    ByteBuffer bb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
                    values[bufcount] = bb.getInt();
                    ++bufcount;
                }

                whiteLut = values;
            } catch (IOException e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }

                    stream = null;
                }

            }

            // Returns null when the resource could not be read.
            return whiteLut;
        }
    }

    private FaxWhiteLut() {
    }
}

/*
 * Static helpers that read counted arrays of shorts, ints and floats and two-byte-per-character
 * strings from a DataInput, and that pad a Stream position up to an alignment. Each array reader
 * makes exactly count reads in order, so a negative count throws NegativeArraySizeException before
 * anything is read.
 */
package com.aspose.imaging.internal.readers;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.Stream;

public class BinaryArrayReader
{
    public static short[] readShorts(final int count, final DataInput input) {
        final short[] res = new short[count];
        for (int i = 0; i < res.length; ++i) {
            res[i] = input.readShort();
        }
        return res;
    }

    public static int[] readInts(final int count, final DataInput input) {
        final int[] res = new int[count];
        for (int i = 0; i < res.length; ++i) {
            res[i] = input.readInt();
        }
        return res;
    }

    public static void alignStream(final Stream stream, final int algnment) {
        // An alignment of 0 throws ArithmeticException here. Example: position 10 with alignment 4
        // gives crop 2, so the seek offset is 2; a position already on the boundary gives crop 0
        // and no seek.
        final int crop = (int)(stream.getPosition() % algnment);
        if (crop > 0) {
            stream.seek(algnment - crop, 1);
        }
    }

    public static float[] readFloats(final int length, final DataInput input) {
        final float[] res = new float[length];
        for (int i = 0; i < res.length; ++i) {
            res[i] = input.readFloat();
        }
        return res;
    }

    public static String readFixedString(final int count, final DataInput input) {
        // two bytes per character
        final byte[] data = input.readBytes(count << 1);
        return AsciiEncoding2.getUnicode().getString(data);
    }

    public static String readTerminatedString(final byte[] data) {
        int count = data.length - 1;
        // the string ends at the first pair of zero bytes
        for (int i = 0; i < data.length - 1; i += 2) {
            // Only pairs starting at even offsets are checked; example: bytes 41 00 00 00 stop at
            // i = 2, so two bytes are decoded.
            if (data[i] == 0 && data[i + 1] == 0) {
                count = i;
                break;
            }
        }
        return AsciiEncoding2.getUnicode().getString(data, 0, count);
    }

    public static String shortsToString(final short[] data) {
        final byte[] bytes = new byte[data.length << 1];
        // each short is written low byte first
        for (int i = 0; i < data.length; ++i) {
            // Example: 0x0041 is written as 0x41 then 0x00.
            bytes[i << 1] = (byte)data[i];
            bytes[(i << 1) + 1] = (byte)(data[i] >> 8);
        }
        return AsciiEncoding2.getUnicode().getString(bytes);
    }
}

/*
 * Static helpers that read fixed-count arrays of primitive values and two-byte-character strings
 * through a StreamReader2, align a stream position, and turn byte or short data into strings via
 * Encoding.getUnicode. The array readers use the same growth scheme as ObjectArrayReader: they
 * start with at most 4096 slots and double toward count as values are read.
 */
package com.aspose.slides.internal.stream;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;

import java.util.Arrays;

public class StreamArrayReader {
    private static final int INITIAL_CAPACITY = 4096;

    private static int initialCapacity(int count) {
        return Math.min(count, INITIAL_CAPACITY);
    }

    private static int grownCapacity(int length, int count) {
        return (int) Math.min((long) length << 1, (long) count);
    }

    public static short[] readShortArray(int count, StreamReader2 reader) {
        short[] result = new short[initialCapacity(count)];
        for (int index = 0; index < count; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, count));
            result[index] = reader.readInt16();
        }

        return result;
    }

    public static int[] readIntArray(int count, StreamReader2 reader) {
        int[] result = new int[initialCapacity(count)];
        for (int index = 0; index < count; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, count));
            result[index] = reader.readInt32();
        }

        return result;
    }

    public static long[] readLongArray(long count, StreamReader2 reader) {
        // The count keeps only its low 32 bits, and each element comes from readUInt32 and is
        // stored in a long slot.
        int length = (int) (count & 0xffffffffL);
        long[] result = new long[initialCapacity(length)];
        for (int index = 0; index < length; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, length));
            result[index] = reader.readUInt32();
        }

        return result;
    }

    // Skips forward so that the position becomes a multiple of alignment.
    public static void alignStream(Stream2 stream, int alignment) {
        // With position 10 and alignment 4 the remainder is 2, so the stream moves 2 bytes to 12;
        // at 12 the remainder is 0 and nothing moves. An alignment of 0 makes the % throw
        // ArithmeticException.
        int remainder = (int) (stream.getPosition() % alignment);
        if (remainder > 0)
            stream.seek(alignment - remainder, 1);
    }

    public static float[] readFloatArray(int count, StreamReader2 reader) {
        float[] result = new float[initialCapacity(count)];
        for (int index = 0; index < count; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, count));
            result[index] = reader.readSingle();
        }

        return result;
    }

    public static float[] readFloatArray(long count, StreamReader2 reader) {
        return readFloatArray((int) count, reader);
    }

    public static String readUnicodeString(int count, StreamReader2 reader) {
        // count is in characters, so twice as many bytes are read, two per character.
        byte[] bytes = reader.readBytes(count << 1);
        return Encoding.getUnicode().getString(bytes);
    }


    public static String readUnicodeString(long count, StreamReader2 reader) {
        return readUnicodeString((int) count, reader);
    }


    // Decodes two-byte characters up to the first pair of zero bytes.
    public static String decodeUnicodeZ(byte[] bytes) {
        // Starts as the length rounded down to even, so an odd trailing byte is dropped when no
        // terminator is found. Only pairs starting at even offsets are tested. In 41 00 00 00 the
        // pair at offset 2 ends the text with end 2, while a zero pair straddling offsets 1 and 2
        // is not a terminator.
        int end = bytes.length & ~1;
        for (int index = 0; index < bytes.length - 1; index += 2) {
            if ((bytes[index] & 0xff) == 0
                    && (bytes[index + 1] & 0xff) == 0) {
                end = index;
                break;
            }
        }
        return Encoding.getUnicode().getString(bytes, 0, end);
    }

    public static String shortsToString(short[] shorts) {
        byte[] bytes = new byte[shorts.length << 1];
        for (int index = 0; index < shorts.length; index++) {
            // Each short is split low byte first, then high byte, so 0x0041 becomes 41 00 before
            // decoding.
            bytes[index << 1] = (byte)shorts[index];
            bytes[(index << 1) + 1] = (byte)(shorts[index] >> 8);
        }
        return Encoding.getUnicode().getString(bytes);
    }
}

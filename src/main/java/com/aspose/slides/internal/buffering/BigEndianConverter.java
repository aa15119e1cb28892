/*
 * Converts between 32-bit and 16-bit integers and big-endian byte sequences inside a
 * caller-supplied array, placing the most significant byte first. The write methods fill bytes in
 * place at the given index, and readInt rebuilds a signed int from four bytes. For example,
 * 0x01020304 written at index 0 gives the bytes 01 02 03 04, and reading them back returns
 * 0x01020304.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class BigEndianConverter {

    /**
     * Performs no bounds check, so index through index + 3 must lie inside buffer or Java raises
     * ArrayIndexOutOfBoundsException.
     */
    public static void writeInt(int value, byte[] buffer, int index) {

        buffer[index] = (byte) ((value >> 24) & 0xFF);
        buffer[index + 1] = (byte) ((value >> 16) & 0xFF);
        buffer[index + 2] = (byte) ((value >> 8) & 0xFF);
        buffer[index + 3] = (byte) (value & 0xFF);
    }

    /**
     * Only the low 32 bits of value are written, so any higher bits are dropped.
     */
    public static void writeUInt32(long value, byte[] buffer, int index) {

        buffer[index] = (byte) ((value & 0xffffffffL) >> 24 & 0xFF);
        buffer[index + 1] = (byte) ((value & 0xffffffffL) >> 16 & 0xFF);
        buffer[index + 2] = (byte) ((value & 0xffffffffL) >> 8 & 0xFF);
        buffer[index + 3] = (byte) ((value & 0xffffffffL) & 0xFF);
    }

    /**
     * Keeps only the low 16 bits, high byte first: 0x12345 becomes 0x23, 0x45.
     */
    public static void writeInt16(int value, byte[] buffer, int index) {
        buffer[index] = (byte) ((value & 0xFFFF) >> 8);
        buffer[index + 1] = (byte) (value & 0xFFFF);
    }

    public static int readInt(byte[] value, int startIndex) {
        if (value == null) {
            throw new ArgumentNullException("bytes");
        }

        if (startIndex < 0 || startIndex + 4 > value.length) {
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        }

        // Each byte is masked with 0xFF before shifting so that a negative byte such as 0x80 is
        // not sign-extended across the higher bits.
        return (value[startIndex] & 0xFF) << 24 | (value[startIndex + 1] & 0xFF) << 16 |
                (value[startIndex + 2] & 0xFF) << 8 | (value[startIndex + 3] & 0xFF);
    }

}

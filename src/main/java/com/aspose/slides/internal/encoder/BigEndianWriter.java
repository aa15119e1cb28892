/*
 * Writes unsigned 32-bit values to a wrapped Stream2 in big-endian order, most significant byte
 * first, using the inherited writeRange.
 */
package com.aspose.slides.internal.encoder;

import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.conversion.TypeChecks;

public class BigEndianWriter extends OffsetStream
{
    public BigEndianWriter(Stream2 stream)
    {
        super(stream);
    }

    /**
     * Takes value shifted right by 24, 16, 8 and 0 bits and keeps the low 8 bits of each, so
     * 0x12345678 is written as 12 34 56 78. Bits above the low 32 are dropped.
     */
    public void writeUInt32(long value)
    {
        byte[] data = new byte[4];
        data[128 * 0] = TypeChecks.toByte(TypeChecks.toLong(
            TypeChecks.toLong(
                TypeChecks.toLong(value, 10) >> 24, 10)
                & 128 * 2 - 1,
            10), 10);
        data[128 * 0 + 1] = TypeChecks.toByte(TypeChecks.toLong(
            TypeChecks.toLong(
                TypeChecks.toLong(value, 10) >> 16, 10)
                & 128 * 2 - 1,
            10), 10);
        data[128 * 0 + 2] = TypeChecks.toByte(TypeChecks.toLong(
            TypeChecks.toLong(
                TypeChecks.toLong(value, 10) >> 8, 10)
                & 128 * 2 - 1,
            10), 10);
        data[128 * 0 + 3] = TypeChecks.toByte(TypeChecks.toLong(
            TypeChecks.toLong(
                value, 10)
                & 128 * 2 - 1,
            10), 10);
        // One writeRange call writes all four bytes.
        writeRange(data, 0, data.length);
    }
}

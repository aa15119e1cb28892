/*
 * Reads the fixed 10-byte header of an MTX buffer: a version byte that must be 3 and three
 * offsets. It rejects buffers whose second offset exceeds the third or whose third offset lies
 * past the end. Each failed check throws InvalidOperationException.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;

class MtxHeader
{
    public byte version;
    public int firstOffset;
    public int secondOffset;
    public int thirdOffset;

    public MtxHeader(byte[] data)
    {
        // A buffer shorter than 10 bytes makes one of the index reads throw
        // ArrayIndexOutOfBoundsException.
        version = data[0];
        if (com.aspose.slides.internal.runtime.TypeChecks.toInt(version, 6) != com.aspose.slides.internal.runtime.TypeChecks.toInt((byte) 3, 6))
            throw new InvalidOperationException("Version number must be 3. Maybe data is corrupted");

        // offsets are stored as 24-bit big-endian values
        firstOffset = (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[1], 6) << 16) | (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[2], 6) << 8) | (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[3], 6));
        secondOffset = (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[4], 6) << 16) | (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[5], 6) << 8) | (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[6], 6));
        thirdOffset = (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[7], 6) << 16) | (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[8], 6) << 8) | (com.aspose.slides.internal.runtime.TypeChecks.toInt(data[9], 6));

        if (secondOffset > thirdOffset)
            throw new InvalidOperationException("Offset of second block is more than offset of third block. Maybe data is corrupted");

        if (thirdOffset > data.length)
            throw new InvalidOperationException("Offset of third block is more total file length. Maybe data is corrupted");
    }
}

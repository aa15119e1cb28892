/*
 * Reads one CFF INDEX from the shared CffReader: a count, an offset size, count + 1 offsets, then
 * the data block. Each size is checked against the bytes left in the stream before it is read, so
 * a bad header fails with InvalidOperationException.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.system.io.Stream;

class CffIndex
{
    private final int[] offsets;
    private final byte[] data;
    private final int count;
    private final CffReader reader;
    private final short offSize;

    CffIndex(CffReader reader){
        this.reader = reader;
        this.count = this.reader.readCount();
        // Integer.MAX_VALUE is rejected because count + 1 offsets are read next.
        if (this.count < 0 || this.count == Integer.MAX_VALUE)
        {
            throw new InvalidOperationException("Invalid CFF index count.");
        }

        this.offSize = this.reader.readOffSize();
        if ((long) this.offSize * (this.count + 1L) > this.remainingBytes())
        {
            throw new InvalidOperationException("Invalid CFF index offsets.");
        }

        this.offsets = this.reader.readOffsets(this.offSize, this.count + 1);
        // Offsets start at 1, so the last offset minus one is the data length; for example, count
        // 2 with offsets 1, 4, 9 gives 8 bytes.
        int dataLength = this.offsets[this.count] - 1;
        if (dataLength < 0 || dataLength > this.remainingBytes())
        {
            throw new InvalidOperationException("Invalid CFF index data length.");
        }

        this.data = this.reader.getStream().readBytes(dataLength);
    }

    private long remainingBytes()
    {
        Stream stream = this.reader.getStream().getBaseStream();
        // Clamped at zero, so a position past the end counts as no bytes left.
        return Math.max(0L, stream.getLength() - stream.getPosition());
    }

    byte[] getData()
    {
        return this.data;
    }
}

/*
 * Wraps a BinaryReader with the unsigned reads a CFF INDEX needs. CffIndex calls readCount,
 * readOffSize and readOffsets in that order, then reads the data through getStream from the same
 * reader.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.io.BinaryReader;

class CffReader
{
    private final BinaryReader stream;

    CffReader(BinaryReader stream)
    {
        this.stream = stream;
    }

    short readByte()
    {
        return (short) (this.stream.readByte() & 0xFF);
    }

    int readCount()
    {
        return this.stream.readUInt32();
    }

    short readOffSize()
    {
        int readByte = this.stream.readByte();
        return (short) (readByte & 0xFF);
    }

    /**
     * Each offset is offSize bytes in big-endian order; for example, offSize 2 with bytes 0x01 and
     * 0x23 gives 0x0123, which is 291.
     */
    int[] readOffsets(short offSize, int count)
    {
        int[] num = new int[count];
        byte[] readBytes = this.stream.readBytes(offSize * count);
        for (int i = 0; i < count; i++)
        {
            for (int j = 0; j < offSize; j++)
            {
                num[i] |= readBytes[i * offSize + j] & 0xFF;
                // There is no shift after the last byte; otherwise the value would end up
                // multiplied by 256.
                if (offSize - j - 1 > 0)
                    num[i] <<= 8;
            }
        }

        return num;
    }

    BinaryReader getStream()
    {
        return this.stream;
    }

    CffIndex readIndex()
    {
        return new CffIndex(this);
    }
}

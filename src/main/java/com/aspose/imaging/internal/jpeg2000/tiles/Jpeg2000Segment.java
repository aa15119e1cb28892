/*
 * Package-private mutable record for one segment: offsets, lengths and counts held as longs, byte
 * arrays for the header, data and extra bytes, a ByteBuffer2, flags and a checksum. Fields are set
 * and read through unchecked accessors. Nothing is computed or validated, and the arrays and the
 * buffer are stored by reference.
 */
package com.aspose.imaging.internal.jpeg2000.tiles;

import com.aspose.imaging.internal.binaryio.ByteBuffer2;

class Jpeg2000Segment
{
    private long offset;
    private long length;
    private long tileIndex;
    private byte[] header;
    private byte[] data;
    private long packetCount;
    private ByteBuffer2 encoder;
    private long flags;
    private byte[] extra;
    private long checksum;

    public long getOffset()
    {
        return offset;
    }
    public void setOffset(long val)
    {
        offset = val;
    }

    public long getLength()
    {
        return length;
    }
    public void setLength(long val)
    {
        length = val;
    }

    public long getTileIndex()
    {
        return tileIndex;
    }
    public void setTileIndex(long val)
    {
        tileIndex = val;
    }

    public byte[] getHeader()
    {
        return header;
    }
    /**
     * Stores the reference rather than a copy; setData and setExtra work the same way.
     */
    public void setHeader(byte[] val)
    {
        header = val;
    }

    public byte[] getData()
    {
        return data;
    }
    public void setData(byte[] val)
    {
        data = val;
    }

    public long getPacketCount()
    {
        return packetCount;
    }
    public void setPacketCount(long val)
    {
        packetCount = val;
    }

    /**
     * This is the only final accessor, so a subclass can override every other getter and setter
     * but not this one.
     */
    public final ByteBuffer2 getEncoder()
    {
        return encoder;
    }
    public void setEncoder(ByteBuffer2 val)
    {
        encoder = val;
    }

    public long getFlags()
    {
        return flags;
    }
    public void setFlags(long val)
    {
        flags = val;
    }

    public byte[] getExtra()
    {
        return extra;
    }
    public void setExtra(byte[] val)
    {
        extra = val;
    }

    public long getChecksum()
    {
        return checksum;
    }
    public void setChecksum(long val)
    {
        checksum = val;
    }

}

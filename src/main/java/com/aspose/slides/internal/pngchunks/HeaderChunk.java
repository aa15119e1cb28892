/*
 * Builds header chunk bytes from FrameSettings. The constructor takes width from getColor(),
 * height from getOffset(), bit depth from getFlags() and the interlace byte from
 * getTransparency(), and sets compression and filter to zero. toBytes then lays these out after
 * the chunk type. The no-argument constructor leaves every field zero.
 */
package com.aspose.slides.internal.pngchunks;

import com.aspose.slides.internal.buffering.BigEndianConverter;
import com.aspose.slides.internal.encoder.FrameSettings;

/// <summary>
/// PNG header information.
/// </summary>
public class HeaderChunk extends Chunk {
    private long width;
    private long height;
    private byte bitDepth;
    private int colorType;
    private byte compressionMethod;
    private byte filterMethod;
    private byte interlaceMethod;

    public HeaderChunk(FrameSettings headerInfo)
    {
        this.bitDepth = headerInfo.getFlags();
        this.colorType = headerInfo.getColorType();
        this.compressionMethod = 0;
        this.filterMethod = 0;
        this.height = headerInfo.getOffset();
        this.width = headerInfo.getColor();
        this.interlaceMethod = headerInfo.getTransparency();
    }

    public HeaderChunk() {
    }

    @Override
    protected byte[] toBytes()
    {
        // Layout: four type bytes, two big-endian 32-bit dimensions, then five single bytes at
        // offsets 12 to 16.
        byte[] result = new byte[17];

        BigEndianConverter.writeUInt32(CHUNK_TYPE, result, 0);
        BigEndianConverter.writeUInt32(this.width, result, 4);
        BigEndianConverter.writeUInt32(this.height, result, 8);
        result[12] = this.bitDepth;
        // colorType is held as an int, but only its low eight bits reach the output.
        result[13] = (byte)this.colorType;
        result[14] = this.compressionMethod;
        result[15] = this.filterMethod;
        result[16] = this.interlaceMethod;

        return result;
    }

    private static final long CHUNK_TYPE = 0x49484452;
}

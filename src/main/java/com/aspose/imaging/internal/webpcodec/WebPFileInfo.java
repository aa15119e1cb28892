/*
 * Holds the mutable header state that the chunk reader fills and the chunk writer consumes. It
 * covers feature flags, canvas size, the type code and size of the current chunk, and per-chunk
 * bookkeeping sizes. The reader overwrites chunkSize and frameX on every chunk header, so their
 * values always describe the chunk being processed. Helper methods pack and unpack the flags byte
 * and the filter byte, and a quality accessor clamps the encoder quality to a valid range.
 */
package com.aspose.imaging.internal.webpcodec;

import com.aspose.imaging.internal.bitarray.BitArray2;

public class WebPFileInfo
{
    private boolean hasImageHeader;
    private boolean hasIccProfile;
    private boolean hasAlpha;
    private boolean hasExif;
    private boolean hasXmp;
    private boolean isAnimated;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Type code of the last chunk header read; the writer overwrites it with the codec type it
     * chooses.
     */
    private int frameX;
    private int frameY;
    /**
     * Two-bit value taken from bits 2-3 of the filter byte; buildFilterByte packs it back into the
     * same positions.
     */
    int filterType;
    private int filterStrength;
    private long chunkDataPosition;
    /**
     * Payload size from the last chunk header; readVp8lFrame rounds it up to even in place.
     */
    private int chunkSize;
    private int dataSize;
    private int tileCount;
    private int duration;
    private short blendFlags;
    private int imageDataSize;
    private int skipSize;
    private int extraDataSize;
    private int alphaPayloadSize;
    /**
     * Filled by readMetadataChunk; writeMetadata writes alphaPayloadSize bytes of it.
     */
    private byte[] exifData;
    /**
     * Raw value as set; encoders read it through getClampedQuality.
     */
    private float quality;

    public boolean getHasImageHeader()
    {
        return this.hasImageHeader;
    }

    public void setHasImageHeader(boolean value)
    {
        this.hasImageHeader = value;
    }

    public boolean getHasIccProfile()
    {
        return this.hasIccProfile;
    }

    public void setHasIccProfile(boolean value)
    {
        this.hasIccProfile = value;
    }

    public boolean getHasAlpha()
    {
        return this.hasAlpha;
    }

    void setHasAlpha(boolean value)
    {
        this.hasAlpha = value;
    }

    boolean getHasExif()
    {
        return this.hasExif;
    }

    void setHasExif(boolean value)
    {
        this.hasExif = value;
    }

    boolean getHasXmp()
    {
        return this.hasXmp;
    }

    void setHasXmp(boolean value)
    {
        this.hasXmp = value;
    }

    public boolean isAnimated()
    {
        return this.isAnimated;
    }

    public void setAnimated(boolean value)
    {
        this.isAnimated = value;
    }

    public int getCanvasWidth()
    {
        return this.canvasWidth;
    }

    public void setCanvasWidth(int value)
    {
        this.canvasWidth = value;
    }

    public int getCanvasHeight()
    {
        return this.canvasHeight;
    }

    public void setCanvasHeight(int value)
    {
        this.canvasHeight = value;
    }

    int getFrameX()
    {
        return this.frameX;
    }

    public void setFrameX(int value)
    {
        this.frameX = value;
    }

    int getFrameY()
    {
        return this.frameY;
    }

    public int getFilterType()
    {
        return this.filterType;
    }

    public int getFilterStrength()
    {
        return this.filterStrength;
    }

    long getChunkDataPosition()
    {
        return this.chunkDataPosition;
    }

    void setChunkDataPosition(long value)
    {
        this.chunkDataPosition = value;
    }

    int getChunkSize()
    {
        return this.chunkSize;
    }

    void setChunkSize(int value)
    {
        this.chunkSize = value;
    }

    int getDataSize()
    {
        return this.dataSize;
    }

    void setDataSize(int value)
    {
        this.dataSize = value;
    }

    int getTileCount()
    {
        return this.tileCount;
    }

    void setTileCount(int value)
    {
        this.tileCount = value;
    }

    public int getDuration()
    {
        return this.duration;
    }

    public void setDuration(int value)
    {
        this.duration = value;
    }

    public short getBlendFlags()
    {
        return this.blendFlags;
    }

    public void setBlendFlags(short value)
    {
        this.blendFlags = value;
    }

    int getImageDataSize()
    {
        return this.imageDataSize;
    }

    void setImageDataSize(int value)
    {
        this.imageDataSize = value;
    }

    int getSkipSize()
    {
        return this.skipSize;
    }

    void setSkipSize(int value)
    {
        this.skipSize = value;
    }

    public final int getExtraDataSize()
    {
        return this.extraDataSize;
    }

    public final void setExtraDataSize(int value)
    {
        this.extraDataSize = value;
    }

    public final int getAlphaPayloadSize()
    {
        return this.alphaPayloadSize;
    }

    public final void setAlphaPayloadSize(int value)
    {
        this.alphaPayloadSize = value;
    }

    public final byte[] getExifData()
    {
        return this.exifData;
    }

    public final void setExifData(byte[] value)
    {
        this.exifData = value;
    }

    byte buildFlagsByte()
    {
        // Array indices mirror the bit positions that parseFlagsByte reads: ICC at 5, EXIF at 3,
        // XMP at 2 and animation at 1. hasAlpha sits at index 4, which parseFlagsByte does not
        // read back.
        return ByteConverter.packBitsToBytes(new boolean[]{ false, isAnimated, hasXmp, hasExif, hasAlpha, hasIccProfile, false, false })[0];
    }

    // Parse flags byte: bit5 = ICC, bit3 = EXIF, bit2 = XMP, bit1 = Animation
    void parseFlagsByte(byte flagsByte)
    {
        BitArray2 bits = new BitArray2(new byte[]{ flagsByte });
        hasIccProfile = bits.get(5);
        hasExif = bits.get(3);
        hasXmp = bits.get(2);
        isAnimated = bits.get(1);
    }

    /**
     * The result is nonzero whenever the low two bits of frameY, filterType or filterStrength are
     * set. readVp8Frame uses this to decide whether to decode alpha; for example, filterType 1
     * with strength 0 sets index 2, so alpha is decoded.
     */
    byte buildFilterByte()
    {
        boolean[] bits = new boolean[8];
        BitArray2 yBits = new BitArray2(new int[]{ frameY });
        // The two frameY bits go to indices 5 and 4 in reversed order, while type and strength
        // keep their bit order at 2-3 and 0-1.
        bits[5] = yBits.get(0);
        bits[4] = yBits.get(1);
        BitArray2 typeBits = new BitArray2(new int[]{ filterType });
        bits[2] = typeBits.get(0);
        bits[3] = typeBits.get(1);
        BitArray2 strengthBits = new BitArray2(new int[]{ filterStrength });
        bits[0] = strengthBits.get(0);
        bits[1] = strengthBits.get(1);
        return ByteConverter.packBitsToBytes(bits)[0];
    }

    // Filter byte:
    // bit2-3 = filter type
    // bit0-1 = filter strength
    void parseFilterByte(byte b)
    {
        // For example, the byte 0x0D (binary 00001101) gives filterType 3 and filterStrength 1;
        // masking with 0xFF first keeps the shift free of sign bits.
        this.filterType = ((b & 0xFF) >> 2) & 3;
        this.filterStrength = (b & 0xFF) & 3;
    }

    public float getQuality()
    {
        return this.quality;
    }

    public void setQuality(float value)
    {
        this.quality = value;
    }

    public final float getClampedQuality(boolean lossless)
    {
        if (lossless)
        {
            // Lossless quality is accepted in (0, 100]; lossy quality, below, only in (0, 80].
            // Anything else, including 0, negatives and NaN (all of whose comparisons are false),
            // becomes 80. For example, 90 stays 90 for lossless but becomes 80 for lossy.
            return (this.quality > 0f && this.quality <= 100f) ? this.quality : 80f;
        }
        return (this.quality > 0f && this.quality <= 80f) ? this.quality : 80f;
    }
}

package com.aspose.imaging.internal.resources3;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Icon Directory Entry
 */
class IconDirEntry {
    /**
     * Width of the image
     */
    public byte width;
    /**
     * Height of the image
     */
    public byte height;
    public byte colorCount;
    public byte reserved;
    public short planes;
    /**
     * Bits per pixel
     */
    public short bitCount;
    public int bytesInRes;
    public int imageOffset;
    public byte[] imageData;

    /**
     * Return a string representation of this icon directory entry
     *
     * @return string
     */
    @Override
    public String toString() {
        // Bytes are signed, so masking with 0xff shows sizes 0 to 255. For example, a stored byte
        // of -128 prints as 128.
        return StringUtils2.concat(new Object[]{"ICONDIRENTRY (", Integer.valueOf(width & 0xff), "x", Integer.valueOf(height & 0xff), " ", Short.valueOf(bitCount), " bpp)"});
    }
}

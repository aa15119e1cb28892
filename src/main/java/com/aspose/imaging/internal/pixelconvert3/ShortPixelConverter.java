package com.aspose.imaging.internal.pixelconvert3;

import java.awt.image.DataBuffer;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Raw data converter to 16bit per pixel array
 */
@Deprecated
public abstract class ShortPixelConverter extends RasterConverter
{
    protected ShortPixelConverter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }


    /**
     * When overridden in derived classes converts integer to short value
     *
     * @param value the integer representation of color
     * @return short representation of color
     */
    protected abstract int mapPixel(int value);

    /**
     * Convert pixels to bytes
     *
     * @param argb   the array of pixels
     * @param result the target array
     */
    @Override
    protected void packPixels(int[] argb, byte[] result)
    {
        // Output bytes are written row by row; each row ends with padding bytes, so result must
        // hold at least stride * height bytes.
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Only the low 16 bits of the mapped value are kept; any higher bits are
                // discarded.
                short word = (short) mapPixel(argb[y * width + x]);
                // The word is stored little-endian: low byte first, then high byte, e.g. 0xF81F
                // gives 0x1F, 0xF8.
                result[targetIdx++] = (byte) (word >> 0 & 0xFF);
                result[targetIdx++] = (byte) (word >> 8 & 0xFF);
            }

            // Skip the row padding so the next row starts at a stride boundary.
            targetIdx += padding;
        }
    }

    /**
     * Copy pixels of the source buffer to bytes
     *
     * @param raw the target array of bytes
     */
    @Override
    protected void unpackPixels(byte[] raw)
    {
        DataBuffer buffer = getDataBuffer();
        int srcIdx = getBufferOffset();
        int scanPadding = getBufferRowPadding();
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Each source element holds one whole 16-bit pixel.
                short word = (short) buffer.getElem(srcIdx++);

                raw[targetIdx++] = (byte) (word >> 0 & 0xFF);
                raw[targetIdx++] = (byte) (word >> 8 & 0xFF);
            }

            // Source and target rows are padded independently, so each index skips its own
            // padding.
            srcIdx += scanPadding;
            targetIdx += padding;
        }
    }
}

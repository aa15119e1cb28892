/*
 * Expands 4-bit palette-indexed BMP rows into ARGB ints, two pixels per byte with the high nibble
 * first. Raw data is reported unavailable, and rows fail to load without a palette.
 */
package com.aspose.imaging.internal.bitmaploaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;

public class Bitmap4BppLoader extends BmpRasterLoader
{
    public Bitmap4BppLoader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette, LoadOptions loadOptions)
    {
        super(header, streamContainer, palette, loadOptions);
    }

    @Override
    public boolean isRawDataAvailable()
    {
        return false;
    }

    @Override
    public void readPixelRows(int[] dest, byte[] rowsData, Rectangle validData, int rowLength)
    {
        IColorPalette colorPalette = getPalette();
        if (colorPalette == null)
        {
            throw new NotSupportedException("Required palette is missing. Image data loading failed.");
        }

        // The image is 4bpp indexed bitmap
        // bpp can be only 4
        int rowCount = validData.getHeight();
        int width = validData.getWidth();
        for (int row = 0; row < rowCount; ++row)
        {
            int destOffset = width * row;
            int rowsOffset = rowLength * row;
            // This is 0 when X starts on a high nibble (even X) and 1 when it starts on a low
            // nibble (odd X).
            int subpixel = validData.getX() % 2;
            for (int pixel = 0; pixel < width; ++pixel)
            {
                // Stored rows start at the byte holding X; decoded RLE4 rows start at X itself.
                int offset = rowsOffset + (getHeader().isRleCompressed() ? pixel : pixel + subpixel) / 2;
                // With subpixel 1, pixel 0 gets shift 0 (low nibble of byte (0+1)/2 = 0), and
                // pixel 1 gets -4, which wraps to 4 below (high nibble of byte 1).
                int bitpixel = (1 - pixel % 2 - subpixel) * 4; // 0, 4, 0, 4, ...
                if (bitpixel < 0)
                {
                    bitpixel += 8;
                }

                // The 4-bit value indexes the palette.
                int colorIndex = (rowsData[offset] & 0xFF) >> bitpixel & 0x0f;
                dest[destOffset + pixel] = colorPalette.getArgb32Color(colorIndex);
            }
        }
    }
}

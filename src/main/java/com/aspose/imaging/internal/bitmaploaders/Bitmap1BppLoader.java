/*
 * Expands 1-bit palette-indexed BMP rows into ARGB ints by looking each bit up in the palette. The
 * first pixel of the valid rectangle may sit mid-byte, so bit positions are shifted by X modulo 8.
 */
package com.aspose.imaging.internal.bitmaploaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;

public class Bitmap1BppLoader extends BmpRasterLoader
{
    public Bitmap1BppLoader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette, LoadOptions loadOptions)
    {
        super(header, streamContainer, palette, loadOptions);
    }

    @Override
    public void readPixelRows(int[] dest, byte[] rowsData, Rectangle validData, int rowLength)
    {
        // Indexed data cannot be decoded without a palette, so loading fails before any row is
        // read.
        if (getPalette() == null)
        {
            throw new NotSupportedException("Required palette is missing. Image data loading failed.");
        }

        // The image is 1bpp indexed bitmap
        int rowCount = validData.getHeight();
        int width = validData.getWidth();
        IColorPalette colorPalette = getPalette();
        for (int row = 0; row < rowCount; ++row)
        {
            int destOffset = width * row;
            int rowsOffset = rowLength * row;
            // This is the bit position of X inside its byte. For example, X = 10 gives 2, so pixel
            // 0 reads bit 5 (mask 0x20) of the row's first byte and pixel 6 moves on to bit 7 of
            // the second byte.
            int subpixel = validData.getX() % 8;
            for (int pixel = 0; pixel < width; ++pixel)
            {
                int offset = rowsOffset + (pixel + subpixel) / 8;
                int bitpixel = 7 - (pixel + subpixel) % 8;

                // A negative bit index wraps back into the 0..7 range; the byte offset above
                // already steps to the next byte when the shifted position crosses it.
                if (bitpixel < 0)
                {
                    bitpixel += 8;
                }

                // The most significant bit is the leftmost pixel, and the extracted 0 or 1 selects
                // the palette entry.
                int colorIndex = (rowsData[offset] & 0xFF) >> bitpixel & 0x01;
                dest[destOffset + pixel] = colorPalette.getArgb32Color(colorIndex);
            }
        }
    }
}

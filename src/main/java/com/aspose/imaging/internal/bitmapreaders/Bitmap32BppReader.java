/*
 * Packs ARGB ints into 32-bit BMP pixel data, four bytes per pixel in blue, green, red, alpha
 * order.
 */
package com.aspose.imaging.internal.bitmapreaders;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.bitmapdecode.Vector2;

/**
 * Provides 32-bit pixel packing
 */
public class Bitmap32BppReader extends IndexedBitmapReader
{
    public Bitmap32BppReader(BitmapHeader header, StreamContainer streamContainer)
    {
        super(header, streamContainer, null);
    }

    @Override
    protected void packPixels(byte[] newRowsData, int[] sourceRgba32Values, Rectangle rect, Vector2 imageProperties)
    {
        // The image is either 32bpp
        int totalPix = rect.getWidth() * rect.getHeight();
        // Output is written back to back from offset 0; with four bytes per pixel a BMP row needs
        // no padding.
        int rowsOffset = 0;

        for (int pixel = 0; pixel < totalPix; ++pixel)
        {
            int argb32Value = sourceRgba32Values[pixel];

            newRowsData[rowsOffset++] = (byte)(argb32Value & 0xFF);
            newRowsData[rowsOffset++] = (byte)((argb32Value >> 8) & 0xFF);
            newRowsData[rowsOffset++] = (byte)((argb32Value >> 16) & 0xFF);
            // The top byte, alpha, is kept as the fourth byte.
            newRowsData[rowsOffset++] = (byte)((argb32Value >> 24) & 0xFF);
        }
    }
}

/*
 * Packs ARGB ints into 24-bit BMP rows as blue, green, red byte triples, dropping alpha.
 */
package com.aspose.imaging.internal.bitmapreaders;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.bitmapdecode.Vector2;

/**
 * Provides 24-bit pixel packing
 */
public class Bitmap24BppReader extends IndexedBitmapReader
{
    public Bitmap24BppReader(BitmapHeader header, StreamContainer streamContainer)
    {
        super(header, streamContainer, null);
    }

    @Override
    protected void packPixels(byte[] newRowsData, int[] sourceRgba32Values, Rectangle rect, Vector2 imageProperties)
    {
        // The image is either 24bpp
        int rowCount = rect.getHeight();
        int width = rect.getWidth();
        int srcOffset = 0;

        for (int row = 0; row < rowCount; ++row)
        {
            // Rows begin stride bytes apart, so padding bytes after width*3 keep whatever
            // newRowsData already held.
            int rowsOffset = imageProperties.getStride() * row;

            for (int pixel = 0; pixel < width; ++pixel)
            {
                int argb32Value = sourceRgba32Values[srcOffset++];

                // Bytes go out lowest first, which gives blue, green, red order for an ARGB value.
                newRowsData[rowsOffset++] = (byte)(argb32Value & 0xFF);
                newRowsData[rowsOffset++] = (byte)((argb32Value >> 8) & 0xFF);
                newRowsData[rowsOffset++] = (byte)((argb32Value >> 16) & 0xFF);
            }
        }
    }
}

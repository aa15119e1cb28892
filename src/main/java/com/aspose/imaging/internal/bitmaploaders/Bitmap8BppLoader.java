/*
 * Maps 8-bit BMP rows to ARGB ints with one palette lookup per byte. Raw data is reported
 * unavailable, and loading fails without a palette.
 */
package com.aspose.imaging.internal.bitmaploaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;

public class Bitmap8BppLoader extends BmpRasterLoader
{
    public Bitmap8BppLoader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette, LoadOptions loadOptions)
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

        // The image is 8bpp indexed bitmap
        int allocOffset = 0;
        int width = validData.getWidth();
        int rowCount = validData.getHeight();
        for (int row = 0; row < rowCount; ++row)
        {
            // Rows begin rowLength bytes apart, so padding after width bytes is skipped, while
            // output stays packed width per row.
            int rowsOffset = rowLength * row;
            for (int pixel = 0; pixel < width; ++pixel)
            {
                // The mask turns the signed byte into an index from 0 to 255.
                dest[allocOffset++] = colorPalette.getArgb32Color(rowsData[rowsOffset++] & 0xFF);
            }
        }
    }
}

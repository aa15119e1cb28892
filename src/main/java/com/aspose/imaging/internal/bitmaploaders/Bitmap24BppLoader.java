/*
 * Converts 24-bit BMP rows, stored as blue, green, red byte triples, into opaque ARGB ints. Each
 * row starts rowLength bytes into the buffer so row padding is skipped, while output is packed
 * width pixels per row.
 */
package com.aspose.imaging.internal.bitmaploaders;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;

public class Bitmap24BppLoader extends BmpRasterLoader
{
    public Bitmap24BppLoader(BitmapHeader header, StreamContainer streamContainer, LoadOptions loadOptions)
    {
        super(header, streamContainer, null, loadOptions);
    }

    @Override
    public void readPixelRows(int[] dest, byte[] rowsData, Rectangle validData, int rowLength)
    {
        int allocOffset = 0;
        int width = validData.getWidth();
        int rowCount = validData.getHeight();
        for (int row = 0; row < rowCount; ++row)
        {
            int rowsOffset = rowLength * row;

            for (int pixel = 0; pixel < width; ++pixel)
            {
                byte blue = rowsData[rowsOffset++];
                byte green = rowsData[rowsOffset++];
                byte red = rowsData[rowsOffset++];
                // Masking with 0xff keeps the signed bytes from sign-extending into higher
                // channels; alpha is fixed at 255.
                dest[allocOffset++] = 255 << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
            }
        }
    }
}

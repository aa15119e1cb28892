/*
 * Packs ARGB ints back into 16-bit 5-5-5 BMP rows, two little-endian bytes per pixel. Each row
 * starts at the stride taken from the layout values.
 */
package com.aspose.imaging.internal.bitmapreaders;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.bitmapdecode.Vector2;

/**
 * Provides 16-bit pixel packing
 */
public class Bitmap16BppReader extends IndexedBitmapReader
{
    public Bitmap16BppReader(BitmapHeader header, StreamContainer streamContainer)
    {
        super(header, streamContainer, null);
    }

    @Override
    protected void packPixels(byte[] newRowsData, int[] sourceRgba32Values, Rectangle rect, Vector2 imageProperties)
    {
        // The image is either 16bpp
        int rowCount = rect.getHeight();
        int width = rect.getWidth();
        int srcOffset = 0;

        for (int row = 0; row < rowCount; ++row)
        {
            int rowsOffset = imageProperties.getStride() * row;

            for (int pixel = 0; pixel < width; ++pixel)
            {
                int argb32Value = sourceRgba32Values[srcOffset++];
                // These take the lowest, second and third bytes of the value; the top byte is
                // dropped.
                int a = (argb32Value & 0xFF);
                int b = (argb32Value >> 8) & 0xFF;
                int g = (argb32Value >> 16) & 0xFF;

                // 5-5-5 bitmap alpha is ignored
                a = (int) (a / (255.0 / 31) + 0.5);
                // Each 8-bit channel is scaled to 0..31 with rounding, e.g. 255 becomes 31 and 128
                // becomes 16 (128*31/255 + 0.5 = 16.06).
                b = (int) (b / (255.0 / 31) + 0.5);
                g = (int) (g / (255.0 / 31) + 0.5);
                // The lowest byte lands in bits 0-4, the second in bits 5-9 and the third in bits
                // 10-14; bit 15 stays clear.
                int color = (a & 31) | ((b & 31) << 5) | ((g & 31) << 10);
                newRowsData[rowsOffset++] = (byte)(color & 0xFF);
                newRowsData[rowsOffset++] = (byte)((color & 0xFF00) >> 8);
            }
        }
    }
}

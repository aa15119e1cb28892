/*
 * Decodes 16-bit BMP pixel rows into opaque ARGB ints, choosing between the 5-5-5 and 5-6-5
 * layouts from the header flag captured at construction. readPixelRows picks the layout and hands
 * a copy of the valid rectangle to the matching helper. Both helpers read little-endian two-byte
 * pixels and scale each channel to 0..255.
 */
package com.aspose.imaging.internal.bitmaploaders;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Bitmap16BppLoader extends BmpRasterLoader
{
    /**
     * Flag indicating if File use 5-6-5 format instead of default 5-5-5
     */
    private final boolean rgb565;

    public Bitmap16BppLoader(BitmapHeader header, StreamContainer streamContainer, LoadOptions loadOptions)
    {
        super(header, streamContainer, null, loadOptions);
        rgb565 = header.isRgb565();
    }

    /**
     * Gets a value indicating whether the 5-6-5 format is used.
     *
     * @return <c>true</c> if the 5-6-5 format is used; otherwise, <c>false</c>.
     */
    public boolean isRgb565()
    {
        return rgb565;
    }

    @Override
    public void readPixelRows(int[] dest, byte[] rowsData, Rectangle validData, int rowLength)
    {
        if (!isRgb565())
        {
            // 5-5-5 bitmap
            this.readRgb555Rows(dest, rowsData, validData.Clone(), rowLength);
        }
        else
        {
            // 5-6-5 bitmap
            this.readRgb565Rows(dest, rowsData, validData.Clone(), rowLength);
        }
    }

    private void readRgb555Rows(int[] imageData, byte[] rowData, Rectangle validData, int rowLength)
    {
        // The image is 16-bit 5 5 5 bitmap
        int allocOffset = 0;
        int width = validData.getWidth();
        int rowCount = validData.getHeight();

        for (int row = 0; row < rowCount; ++row)
        {
            // Source rows begin rowLength bytes apart, so any padding past width*2 bytes is
            // skipped, while output pixels are packed width per row with no gap.
            int rowsOffset = rowLength * row;

            for (int pixel = 0; pixel < width; ++pixel)
            {
                // Take 2 bytes
                int color = (rowData[rowsOffset++] & 0xFF) | (rowData[rowsOffset++] & 0xFF) << 8;

                // 5 5 5 bitmap
                double r = 255.0 / 31 * ((color & 31744) >> 10);
                // Red comes from bits 10-14 and green from bits 5-9; each 5-bit value v becomes
                // v*255/31, e.g. 31 gives 255.0 and 16 gives about 131.6, which rounds to 132.
                double g = 255.0 / 31 * ((color & 992) >> 5);
                double b = 255.0 / 31 * (color & 31);

                // Get color.
                int value = 255 << 24 |
                    ValueConverter.toInt(MathUtils.round(r)) << 16 |
                    ValueConverter.toInt(MathUtils.round(g)) << 8 |
                    ValueConverter.toInt(MathUtils.round(b));

                // Alpha is always 255 because this layout stores none.
                imageData[allocOffset++] = value;
            }
        }
    }

    private void readRgb565Rows(int[] imageData, byte[] rowData, Rectangle validData, int rowLength)
    {
        // The image is 16-bit 5 6 5 bitmap
        int allocOffset = 0;
        int width = validData.getWidth();
        int rowCount = validData.getHeight();
        for (int row = 0; row < rowCount; ++row)
        {
            // Rows are addressed the same way as in the 5-5-5 path: each starts rowLength bytes
            // apart, while output stays packed.
            int rowsOffset = rowLength * row;
            for (int pixel = 0; pixel < width; ++pixel)
            {
                // Take 2 bytes
                int color = (rowData[rowsOffset++] & 0xFF) | (rowData[rowsOffset++] & 0xFF) << 8;

                // 5 6 5 bitmap
                double r = 255.0 / 31 * ((color & 63488) >> 11);
                // Red is bits 11-15 and green the six bits 5-10, scaled by 255/63. For color
                // 0x8410, red is 16 (about 131.6, so 132), green is 32 (about 129.5, so 130) and
                // blue is 16 (132).
                double g = 255.0 / 63 * ((color & 2016) >> 5);
                double b = 255.0 / 31 * (color & 31);

                // Get color.
                int value = 255 << 24 |
                    ValueConverter.toInt(MathUtils.round(r)) << 16 |
                    ValueConverter.toInt(MathUtils.round(g)) << 8 |
                    ValueConverter.toInt(MathUtils.round(b));

                imageData[allocOffset++] = value;
            }
        }
    }
}

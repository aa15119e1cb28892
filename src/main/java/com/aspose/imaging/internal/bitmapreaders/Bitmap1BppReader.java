package com.aspose.imaging.internal.bitmapreaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.bitmapdecode.Vector2;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Packs ARGB pixels into 1-bit nearest-palette indices, with the most significant bit as the
 * leftmost pixel.
 */
public class Bitmap1BppReader extends IndexedBitmapReader
{
    public Bitmap1BppReader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette)
    {
        super(header, streamContainer, palette);
    }

    @Override
    protected void packPixels(byte[] newRowsData, int[] sourceRgba32Values, Rectangle rect, Vector2 imageProperties)
    {
        // The image is 1bpp indexed
        int rowCount = rect.getHeight();
        int width = rect.getWidth();
        for (int row = 0; row < rowCount; ++row)
        {
            int srcOffset = width * row;
            int rowsOffset = imageProperties.getStride() * row;
            // Only the first byte of each row starts at the configured bit offset. Later bytes
            // start at bit 0.
            int bitPixel = imageProperties.getBitOffset();

            for (int pix = width; pix > 0; )
            {
                // We could have increased pix by one, but it wouldn't be accurate, thus
                // the pixels can be encoded in the same bytes of the bitmap, which doesn't
                // have to be aligned on bytes
                int addPix = MathUtils.min(pix, (8 - bitPixel));
                // Split pixels to bits and place them together
                byte newValue = newRowsData[rowsOffset];
                for (int subpixel = 0; subpixel < addPix; ++subpixel)
                {
                    int pixVal = (getColorPalette().getNearestColorIndex(sourceRgba32Values[srcOffset++]));
                    newValue |= (byte)((pixVal & 0x01) << (7 - bitPixel));
                    bitPixel++;
                }

                pix -= addPix;
                newRowsData[rowsOffset++] = newValue;
                bitPixel = 0;
            }
        }
    }
}

package com.aspose.imaging.internal.bitmapreaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.bitmapdecode.Vector2;
import com.aspose.imaging.internal.collections.ByteList;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * This class deals with the writing of 4 bits per pixel bitmap.
 */
public class Bitmap4BppReader extends IndexedBitmapReader
{
    public Bitmap4BppReader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette)
    {
        super(header, streamContainer, palette);
    }

    @Override
    protected void packPixels(byte[] newRowsData, int[] sourceRgba32Values, Rectangle rect, Vector2 imageProperties)
    {
        // The image is 4bpp indexed bitmap
        int rowCount = rect.getHeight();
        int width = rect.getWidth();

        // Compression value 2 selects the run-length path. Its output goes to setData rather than
        // into newRowsData.
        if ((int) getHeader().getCompression() == 2)
        {
            // Passes a copy so the run-length path cannot modify the caller's properties.
            packRle4(newRowsData, sourceRgba32Values, imageProperties.copy(), rowCount, width);
        }
        else
        {
            for (int row = 0; row < rowCount; ++row)
            {
                int srcOffset = width * row;
                int rowsOffset = imageProperties.getStride() * row;
                int bitpixel = imageProperties.getBitOffset();

                for (int pix = width; pix > 0; )
                {
                    // We could have increased pix by one, but it wouldn't be accurate, thus
                    // the pixels can be encoded in the same bytes of the bitmap, which doesn't
                    // have to be aligned on bytes
                    int addPix = MathUtils.min(pix, ((8 - bitpixel) / 4)); // Should not be more than 2
                    // Split pixels to nibbles and place them together
                    byte newValue = newRowsData[rowsOffset];
                    for (int subpixel = 0; subpixel < addPix; ++subpixel)
                    {
                        // 0, 4, 0, 4, ...
                        int argb32Value = (getColorPalette().getNearestColorIndex(sourceRgba32Values[srcOffset++])) & 0x0f;
                        // The first nibble is shifted left by 4 into the high half and the second
                        // goes into the low half.
                        newValue |= (byte)((argb32Value & 0xFF) << (4 - bitpixel));
                        bitpixel += 4;
                    }
                    pix -= addPix;
                    newRowsData[rowsOffset++] = newValue;
                    bitpixel = 0;
                }
            }
        }
    }

    /**
     * Encodes each row as pairs of (count, byte). Each count is a number of pixels, and two pixels
     * are packed per byte.
     */
    private void packRle4(byte[] newRowsData, int[] sourceRgba32Values, Vector2 imageProperties, int rowCount, int width)
    {
        int newRowsDataOffset = 0;
        ByteList result = new ByteList();
        for (int row = 0; row < rowCount; ++row)
        {
            int srcOffset = width * row;
            int rowsOffset = imageProperties.getStride() * row;
            int bitpixel = imageProperties.getBitOffset();
            int pix = width;
            // newValue is OR'd into the existing destination byte, so the source bytes in
            // newRowsData feed the encoded output.
            byte newValue = 0;
            byte eqPointer = 0;
            int amount = 0;

            ByteList uneqPointers = new ByteList();
            int encodedCount = 0;
            // While still need pixel
            while (pix > 0)
            {
                // We could have increased pix by one, but it wouldn't be accurate, thus
                // the pixels can be encoded in the same bytes of the bitmap, which doesn't
                // have to be aligned on bytes
                int addPix = MathUtils.min(pix, ((8 - bitpixel) / 4)); // Should not be more than 2
                // Split pixels to nibbles and place them together
                newValue = newRowsData[rowsOffset];
                for (int subpixel = 0; subpixel < addPix; ++subpixel)
                {
                    // 0, 4, 0, 4, ...

                    int argb32Value = (getColorPalette().getNearestColorIndex(sourceRgba32Values[srcOffset++])) & 0x0f;
                    newValue = (byte)(newValue | (byte)((argb32Value & 0xFF) << (4 - bitpixel)));
                    bitpixel += 4;
                }
                // At the first byte of each row, the run value is set from the current byte so the
                // first comparison matches.
                if (pix == width)
                {
                    eqPointer = newValue;
                }
                pix -= addPix;
                // Each byte holds two pixels, so the count grows by 2. The limit of 127 keeps the
                // count, at most 128, within one byte.
                if (newValue == eqPointer && amount < 127)
                {
                    amount = amount + 2;
                }
                else
                {
                    // write
                    uneqPointers.addRange(new byte[]{(byte)amount, eqPointer});
                    encodedCount += amount;
                    newRowsDataOffset += 2;

                    // update
                    eqPointer = newValue;
                    amount = 2;
                }
                bitpixel = 0;
            }

            // newRowsDataOffset only counts bytes and is never used for output.
            newRowsDataOffset += 4;

            // Write the pending run and the end of line marker
            if (encodedCount != width)
            {
                uneqPointers.addRange(new byte[]{(byte)amount, eqPointer, 0, 0});
            }
            else
            {
                uneqPointers.addRange(new byte[]{0, 0});
            }
            // Each row is inserted at the front, so rows come out in reverse of processing order.
            result.insertRange(0, uneqPointers.toArray());
        }

        // Add end of bitmap terminator.
        result.addRange(new byte[]{0, 1});
        setData(result.toArray());
    }
}

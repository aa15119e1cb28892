/*
 * Packs ARGB ints into 8-bit palette-indexed BMP data by mapping each pixel to the nearest palette
 * index. With compression 1 it builds RLE8 runs and passes the whole encoded stream to setData.
 * Otherwise it writes one index byte per pixel into newRowsData at the stride offsets.
 */
package com.aspose.imaging.internal.bitmapreaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.bitmapdecode.Vector2;
import com.aspose.imaging.internal.collections.ByteList;

/**
 * This class deals with the writing of 8 bits per pixel bitmap.
 */
public class Bitmap8BppReader extends IndexedBitmapReader
{
    public Bitmap8BppReader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette)
    {
        super(header, streamContainer, palette);
    }

    @Override
    protected void packPixels(byte[] newRowsData, int[] sourceRgba32Values, Rectangle rect, Vector2 imageProperties)
    {
        // The image is 8bpp indexed bitmap
        int rowCount = rect.getHeight();
        int width = rect.getWidth();
        int srcOffset = 0;

        // Compression 1 is RLE8 in the BMP format.
        if ((int) getHeader().getCompression() == 1)
        {
            int newRowsDataOffset = 0;
            ByteList result = new ByteList(width);
            for (int row = 0; row < rowCount; ++row)
            {
                // A run starts with the row's first pixel; srcOffset keeps counting across rows
                // because source pixels are contiguous.
                byte eqPointer = (byte)getColorPalette().getNearestColorIndex(sourceRgba32Values[srcOffset++]);
                int amount = 1;

                ByteList uneqPointers = new ByteList(width);
                for (int pixel = 1; pixel < width; ++pixel)
                {
                    byte cColor = (byte)getColorPalette().getNearestColorIndex(sourceRgba32Values[srcOffset++]);

                    // A run ends when the color changes or the count reaches 255, the largest
                    // value one byte holds.
                    if (cColor == eqPointer && amount < 255)
                    {
                        amount++;
                    }
                    else
                    {

                        // write
                        uneqPointers.add((byte)amount);
                        // Each run is a count byte followed by the index byte. For example,
                        // indices 5,5,5,7 emit 3,5 here, and the final 1,7 is written after the
                        // loop.
                        uneqPointers.add(eqPointer);
                        newRowsDataOffset += 2;

                        // update
                        eqPointer = cColor;
                        amount = 1;
                    }
                }
                newRowsDataOffset += 4;
                // The last run is still pending when the loop ends, so it is written here.
                uneqPointers.add((byte)amount);
                uneqPointers.add(eqPointer);

                // End of line marker
                uneqPointers.add((byte)0);
                // A 0,0 pair marks the end of a line in RLE8.
                uneqPointers.add((byte)0);
                // Each row is inserted at the front, so the last row processed comes first in the
                // output.
                result.insertRange(0, uneqPointers.toArray());
            }

            // Add end of bitmap terminator.
            result.addRange(new byte[]{0, 1});
            // The encoded stream goes to setData; newRowsData is not written in this branch.
            setData(result.toArray());
        }
        else
        {
            for (int row = 0; row < rowCount; ++row)
            {
                // The row stride from the layout values skips any padding after width bytes.
                int rowsOffset = imageProperties.getStride() * row;

                for (int pixel = 0; pixel < width; ++pixel)
                {
                    int argb32Value = getColorPalette().getNearestColorIndex(sourceRgba32Values[srcOffset++]);
                    newRowsData[rowsOffset++] = (byte)(argb32Value & 0xFF);
                }
            }
        }
    }
}

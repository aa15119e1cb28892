/*
 * Decodes 32-bit BMP pixels stored as blue, green, red, alpha into ARGB ints. For uncompressed
 * data whose info header is a BitmapInfoHeader of size 40, the fourth byte is not treated as alpha
 * and pixels come out opaque. Any other header keeps the stored alpha. onPixelData applies the
 * same rule in place to a raw byte buffer.
 */
package com.aspose.imaging.internal.bitmaploaders;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.bmp.BitmapInfoHeader;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Bitmap32BppLoader extends BmpRasterLoader
{
    public Bitmap32BppLoader(BitmapHeader header, StreamContainer streamContainer, LoadOptions loadOptions)
    {
        super(header, streamContainer, null, loadOptions);
    }

    @Override
    public void readPixelRows(int[] dest, byte[] rowsData, Rectangle validData, int rowLenth)
    {
        // Width times height pixels are read back to back, four bytes each.
        int toalLength = validData.getWidth() * validData.getHeight();
        int allocOffset = 0;
        int rowsOffset = 0;

        // Compression 0 means uncompressed data; the header size is masked so it compares as an
        // unsigned value.
        if (getHeader().getCompression() == 0L &&
            (ObjectUtils.getType(getHeader().getInfoHeader()) == ValueConverter.getTypeInfo(BitmapInfoHeader.class) &&
                (getHeader().getInfoHeader().getHeaderSize() & 0xffffffffL) == 40))
        {
            // Force set 32 to Alpha if no Alpha channel is detected
            for (int i = 0; i < toalLength; i++)
            {
                byte blue = rowsData[rowsOffset++];
                byte green = rowsData[rowsOffset++];
                byte red = rowsData[rowsOffset++];
                // The fourth byte is skipped and replaced by 0xff alpha.
                rowsOffset++;
                dest[allocOffset++] = 0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
            }
        }
        else
        {
            for (int i = 0; i < toalLength; i++)
            {
                int b = rowsData[rowsOffset++];
                int g = rowsData[rowsOffset++];
                int r = rowsData[rowsOffset++];
                int a = rowsData[rowsOffset++];

                // Here the fourth byte becomes the alpha channel, so a zero byte gives a fully
                // transparent pixel.
                dest[allocOffset++] = (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff;

            }
        }
    }

    @Override
    public void onPixelData(byte[] pixelData)
    {
        if (getHeader().getCompression() == 0L &&
            (ObjectUtils.getType(getHeader().getInfoHeader()) == ValueConverter.getTypeInfo(BitmapInfoHeader.class) &&
                (getHeader().getInfoHeader().getHeaderSize() & 0xffffffffL) == 40))
        {
            // Force set 32 to Alpha if no Alpha channel is detected
            for (int i = 3; i < pixelData.length; i += 4)
            {
                // Index 3 and every fourth byte after it is the alpha byte of a BGRA pixel;
                // setting it to 0xff matches what readPixelRows produces under the same condition.
                pixelData[i] = (byte)0xff;
            }
        }
    }
}

/*
 * Expands 4-bit samples, high nibble first, to one byte per pixel and forwards them to the target
 * with the same rectangle. Each row starts on a fresh source byte, so with an odd width the last
 * low nibble of a row is skipped. With preserveIndex the raw 0..15 values are kept; otherwise each
 * nibble is stretched to 0..255.
 */
package com.aspose.imaging.internal.rawdata;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

import java.util.Arrays;

public class Bit4UnpackLoader implements IPartialRawDataLoader
{
    private final IPartialRawDataLoader target;
    private final boolean preserveIndex;
    
    public Bit4UnpackLoader(boolean preserveIndex, IPartialRawDataLoader target) 
    {
        this.preserveIndex = preserveIndex;
        this.target = target;
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination)
    {
        process(rectangle, data, source, destination, null);
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination, LoadOptions loadOptions)
    {
        final int rectangleWidth = rectangle.getWidth();
        final boolean currentPreserveIndex = this.preserveIndex;
        
        byte[] pixels = new byte[data.length * 2];
        int dstIndex = 0;

        int srcIndex = 0;
        for (int i = 0; i < rectangle.getHeight(); i++)
        {
            int shift = 0;
            int byteEncoded = 0;
            for (int j = 0; j < rectangleWidth; j++)
            {
                if (shift <= 0)
                {
                    byteEncoded = (data[srcIndex++] & 0xFF);
                    // writePixel shifts by shift - 1, so 5 gives the high nibble (4), then 1 gives
                    // the low nibble (0), and -3 loads the next byte.
                    shift = 8 - 3;
                }

                dstIndex += writePixel(pixels, byteEncoded, shift - 1, currentPreserveIndex, dstIndex);

                shift -= 4;
            }
        }

        // Width 3 over 2 rows uses 4 source bytes: 8 slots are allocated, 6 are filled, and the
        // array is cut to 6.
        if (dstIndex < pixels.length)
            pixels = Arrays.copyOf(pixels, dstIndex);

        this.target.process(rectangle, pixels, source, destination, loadOptions);
    }
    private int writePixel(byte[] pixels, int byteEncoded, int shift, boolean preserveIndex, int position) {
        final int sample = byteEncoded >> shift & 0x0F;

        if (preserveIndex)
        {
            pixels[position] = (byte) sample;
        }
        else
        {
            // Repeating the nibble maps 0xA to 0xAA and 15 to 255.
            pixels[position] = (byte) (sample * (1 << (8 - 4)) | sample);
        }

        return 1;
    }
}

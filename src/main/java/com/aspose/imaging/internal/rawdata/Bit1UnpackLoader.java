package com.aspose.imaging.internal.rawdata;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

import java.util.Arrays;

/**
 * Expands 1-bit packed rows to one byte per pixel, reading the most significant bit first. Each
 * row starts on a fresh source byte, so trailing bits of a row's last byte are skipped.
 */
public class Bit1UnpackLoader implements IPartialRawDataLoader
{
    private final IPartialRawDataLoader target;
    private final boolean preserveIndex;
    
    public Bit1UnpackLoader(boolean preserveIndex, IPartialRawDataLoader target) 
    {
        this.preserveIndex = preserveIndex;
        this.target = target;
    }

    /**
     * Processes a pixel block.
     *
     * @param rectangle The pixel block rectangle.
     * @param data      The source data block.
     * @param source    The source data block position.
     * @param destination  The destination pixel block position.
     */
    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination)
    {
        process(rectangle, data, source, destination, null);
    }

    /**
     * Processes a pixel block.
     *
     * @param rectangle The pixel block rectangle.
     * @param data      The source data block.
     * @param source    The source data block position.
     * @param destination  The destination pixel block position.
     * @param loadOptions       The load options.
     */
    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination, LoadOptions loadOptions)
    {
        // Eight pixels per source byte is the upper bound. The array is trimmed once padding bits
        // in each row have been skipped.
        byte[] pixels = new byte[data.length * 8];
        final int rectangleWidth = rectangle.getWidth();
        final boolean currentPreserveIndex = this.preserveIndex;
        int dstIndex = 0;
        int srcIndex = 0;
        for (int y = 0; y < rectangle.getHeight(); y++)
        {
            // A shift of zero forces a byte load on the first pixel of every row. This realigns
            // rows to byte boundaries.
            int shift = 0;
            int data1 = 0;
            for (int x = 0; x < rectangleWidth; x++)
            {
                if (shift == 0)
                {
                    data1 = (data[srcIndex++] & 0xFF);
                    shift = 8;
                }

                int sample = (data1 >> shift - 1) & 0x01;

                shift--;

                if (currentPreserveIndex)
                {
                    pixels[dstIndex++] = (byte) sample;
                }
                else
                {
                    // Without preserveIndex, bit 0 becomes 0 and bit 1 becomes 255, giving full
                    // black or white instead of the raw index.
                    pixels[dstIndex++] = (byte) (sample * ((1 << 8) - 1));
                }
            }
        }

        if (dstIndex < pixels.length)
            pixels = Arrays.copyOf(pixels, dstIndex);

        this.target.process(rectangle, pixels, source, destination, loadOptions);
    }
}

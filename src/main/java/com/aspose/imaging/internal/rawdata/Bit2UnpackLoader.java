package com.aspose.imaging.internal.rawdata;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

import java.util.Arrays;

/**
 * Expands 2-bit packed rows to one byte per pixel, reading the most significant pair first. Each
 * row starts on a fresh source byte.
 */
public class Bit2UnpackLoader implements IPartialRawDataLoader 
{
    private final IPartialRawDataLoader target;
    private final boolean preserveIndex;

    public Bit2UnpackLoader(boolean preserveIndex, IPartialRawDataLoader target)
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
        final int rectangleWidth = rectangle.getWidth();
        final boolean currentPreserveIndex = this.preserveIndex;
        // Four pixels per source byte is the upper bound. The array is trimmed after row padding
        // has been skipped.
        byte[] pixels = new byte[data.length * 4];
        int dstIndex = 0;

        int srcIndex = 0;
        for (int i = 0; i < rectangle.getHeight(); i++)
        {
            int shift = 0;
            int byteEncoded = 0;
            for (int j = 0; j < rectangleWidth; j++)
            {
                // The shift starts at 7, so pairs are read at bit offsets 6, 4, 2 and 0. After
                // four pixels the shift is -1, which loads the next byte.
                if (shift <= 0)
                {
                    byteEncoded = (data[srcIndex++] & 0xFF);
                    shift = 8 - 1;
                }

                final int sample = byteEncoded >> shift - 1 & 0x03;
                shift -= 2;

                if (currentPreserveIndex)
                {
                    pixels[dstIndex++] = (byte) sample;
                }
                else
                {
                    // Scales 0..3 to 0, 85, 170 and 255, because 85 × 3 = 255.
                    pixels[dstIndex++] = (byte) (sample * 85);
                }
            }
        }

        if (dstIndex < pixels.length)
            pixels = Arrays.copyOf(pixels, dstIndex);

        this.target.process(rectangle, pixels, source, destination, loadOptions);
    }
}

/*
 * Joins byte pairs into big-endian 16-bit samples, scales each to one byte, and forwards the
 * half-length array to the target with the same rectangle.
 */
package com.aspose.imaging.internal.rawdata;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Depth16Loader implements IPartialRawDataLoader
{
    private final IPartialRawDataLoader target;

    public Depth16Loader(IPartialRawDataLoader target)
    {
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
        byte[] pixels = new byte[(data.length + 1) / 2];

        int dstIndex = 0;
        for (int i = 0; i < data.length; i += 2)
        {
            // 65535 gives floor(254.997 + 0.5) = 255, and 32768 gives floor(127.5003 + 0.5) = 128.
            final int sample = ((data[i] & 0xFF) << 8) + (data[i + 1] & 0xFF);
            // scales the 16-bit sample down to 8 bits
            pixels[dstIndex++] = ValueConverter.box(MathUtils.floor(sample * 0.003891 + 0.5));
        }

        this.target.process(rectangle, pixels, source, destination, loadOptions);
    }
}

/*
 * Base for encoders that emit each color channel as a two-byte sample. Its mapPixel passes the
 * ARGB value through unchanged.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.fs.Bitmap;

public abstract class ByteSampleConverter extends PixelEncoder {
    protected ByteSampleConverter(Bitmap image, PixelLayout destination) {
        super(image, destination);
    }

    @Override
    protected int mapPixel(int argb) {
        return argb;
    }

    /**
     * Returns the low byte first: a value of 0x80 gives {0x80, 0x00}, and only a value above 0xFF
     * would put bits 8 to 15 into the second byte.
     */
    protected byte[] encodeByte(byte source) {
        byte[] result = new byte[2];
        int rawValue = ColorConversion.toUnsigned(source);

        if (rawValue > 0xFF) {
            result[0] = (byte) (rawValue & 0xFF);
            result[1] = (byte) ((rawValue >> 8) & 0xFF);
        } else {
            result[0] = (byte) (rawValue & 0xFF);
            result[1] = 0;
        }

        return result;
    }
}

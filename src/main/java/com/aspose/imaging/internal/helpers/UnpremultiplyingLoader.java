/*
 * Converts premultiplied ARGB pixels back to straight alpha in place, then passes the rectangle on
 * to the wrapped partial loader. Fully opaque pixels are skipped, because dividing by alpha 255
 * leaves them unchanged.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

public class UnpremultiplyingLoader implements IPartialArgb32PixelLoader
{
    private final IPartialArgb32PixelLoader loader;

    public UnpremultiplyingLoader(IPartialArgb32PixelLoader partialLoader)
    {
        loader = partialLoader;
    }

    @Override
    public void process(Rectangle rectangle, int[] argbData, Point pointIn, Point pointOut)
    {
        for (int offset = 0; offset < argbData.length; offset++)
        {
            // The int is widened to long before masking, and only bits 24 to 31 survive, so the
            // test is true exactly when alpha is 255.
            if ((argbData[offset] & 0xFF000000L) == 0xFF000000L)
                continue;

            argbData[offset] = unpremultiplyPixel(argbData[offset]);
        }

        loader.process(rectangle, argbData, pointIn, pointOut);
    }

    /**
     * Divides each colour by alpha with rounding and clamps it to 255; alpha 0 gives 0. Example:
     * alpha 128 and red 64 give (64*255 + 64) / 128 = 128.
     */
    public static int unpremultiplyPixel(int value)
    {
        int alpha = (int)((value & 0xFFFFFFFFL) >> 24 & 0xFFFFFFFFL);
        int red = (int)((value & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        int green = (int)((value & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        int blue = (value & 0xFF);

        if (alpha != 255)
        {
            if (alpha == 0)
                return 0;

            red = Math.min(255, (red * 255 + alpha / 2) / alpha);
            green = Math.min(255, (green * 255 + alpha / 2) / alpha);
            blue = Math.min(255, (blue * 255 + alpha / 2) / alpha);
        }

        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * Approximates component * alpha / 255 with rounding, using shifts: 255 and 255 give 255, and
     * 128 and 128 give 64.
     */
    public static int scaleComponent(int component, int alpha)
    {
        int temporary = component * alpha + 128;
        return ((temporary + (temporary >> 8)) >> 8);
    }
}

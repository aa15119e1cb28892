/*
 * Flattens ARGB32 pixels onto an opaque background colour, then hands them to a wrapped loader.
 * process rewrites each pixel in place. A fully transparent pixel takes the background colour, and
 * a partly transparent one is blended with it; both end up with alpha 255. The whole array then
 * goes to the inner loader. transform forwards to the inner loader only when it also implements
 * LongTransform.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BackgroundBlendLoader implements IPartialArgb32PixelLoader, LongTransform
{
    /**
     * Background red component.
     */
    private final int backgroundRed;

    /**
     * Background green component.
     */
    private final int backgroundGreen;

    /**
     * Background blue component.
     */
    private final int backgroundBlue;

    private final IPartialArgb32PixelLoader loader;

    public BackgroundBlendLoader(int argb, IPartialArgb32PixelLoader loader)
    {
        int bg = argb;

        // Only red, green and blue are kept from argb; its alpha byte is ignored.
        backgroundRed = ((bg >> 16) & 0xFF);
        backgroundGreen = ((bg >> 8) & 0xFF);
        backgroundBlue = ((bg) & 0xFF);

        this.loader = loader;
    }

    @Override
    public void process(Rectangle originalRectangle, int[] pixels, Point originalSize, Point maxSize)
    {
        int pixel;

        for (int i = 0; i < pixels.length; i++)
        {
            pixel = pixels[i];

            int a = ((pixel >> 24) & 0xFF);
            int r = ((pixel >> 16) & 0xFF);
            int g = ((pixel >> 8) & 0xFF);
            int b = ((pixel) & 0xFF);

            // Opaque pixels are left untouched.
            if (a < 255)
            {
                if (a == 0)
                {
                    r = backgroundRed;
                    g = backgroundGreen;
                    b = backgroundBlue;
                }
                else
                {
                    // alpha blending
                    r = ((((int) ((r * a) / 255))) + (((int) ((backgroundRed * (255 - a)) / 255)))) & 0xFF;
                    // Same per-channel blend as red. For example, g=200, a=128 and
                    // backgroundGreen=0 give 25600/255=100 plus 0, so 100. Each term truncates,
                    // and the sum never exceeds 255.
                    g = ((((int) ((g * a) / 255))) + (((int) ((backgroundGreen * (255 - a)) / 255)))) & 0xFF;
                    b = ((((int) ((b * a) / 255))) + (((int) ((backgroundBlue * (255 - a)) / 255)))) & 0xFF;
                }

                // The result is written back into the caller's array, so the caller also sees the
                // flattened values.
                pixels[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        // The inner loader gets the modified array with the unchanged rectangle and sizes.
        loader.process(originalRectangle, pixels, originalSize, maxSize);
    }

    @Override
    public long transform(long arg)
    {
        long args = 0L;
        // When tryCast yields null, nothing is added and the method returns 0.
        LongTransform callback = ValueConverter.tryCast(loader, LongTransform.class);
        if (callback != null)
        {
            args += callback.transform(arg);
        }
        return args;
    }

    public IPartialArgb32PixelLoader getLoader()
    {
        return loader;
    }
}

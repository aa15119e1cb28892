/*
 * Pixel sink stage that passes each block on, then premultiplies the color channels of each pixel
 * in the array by its alpha, in place. Pixels are packed ARGB ints with alpha in the top byte.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.PixelSink;

/**
 * Filter that premultiplies the color channels of each non-opaque pixel by its alpha.
 */
class AlphaPremultiplyFilter implements PixelSink {
    private final PixelSink next;

    AlphaPremultiplyFilter(PixelSink next) {
        this.next = next;
    }

    @Override
    public final void process(IntRectangle area, int[] pixels, IntPoint2 offset, IntPoint2 size) {
        // The next sink runs before the loop, so during that call it sees the values still
        // unpremultiplied.
        next.process(area.copy(), pixels, offset.copy(), size.copy());

        for (int i = 0; i < pixels.length; i++) {
            // Opaque pixels are skipped, since scaling by 255 would not change them.
            if ((int) (pixels[i] & 0xff000000) != (int) 0xff000000) {
                pixels[i] = premultiplyPixel(pixels[i]);
            }
        }

    }

    public static int premultiplyPixel(int color32) {
        int alpha = (int) (color32 & 0xffffffff) >>> 24;
        int red = (int) (color32 & 0xffffffff) >>> 16 & 0xffffffff & 0xff;
        int green = (int) (color32 & 0xffffffff) >>> 8 & 0xffffffff & 0xff;
        int blue = (int) (color32) & 0xff;

        if (alpha != 0xff) {
            red = scaleChannel(red, alpha);
            green = scaleChannel(green, alpha);
            blue = scaleChannel(blue, alpha);
        }
        return (int) ((alpha & 0xffffffff) << 24 | (red & 0xffffffff) << 16 | (green & 0xffffffff) << 8 | (blue & 0xffffffff));
    }

    public static int scaleChannel(int channel, int alpha) {
        int temp = channel * alpha + 128;
        // Rounded channel*alpha/255 without dividing: channel 255 and alpha 128 give temp 32768,
        // then (32768+128)>>8 = 128.
        return ((temp + (temp >> 8)) >> 8);
    }
}

/*
 * Blends each semi-transparent or transparent ARGB pixel over a fixed RGB background color, makes
 * it opaque and forwards the buffer to the wrapped sink; measure defers to that sink when it is
 * also a PixelSource.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.PixelSource;

public class AlphaBlender implements PixelSink, PixelSource {
    /**
     * Only the low 24 bits of key are used, as red, green and blue bytes; its top byte is ignored.
     */
    public AlphaBlender(int key, PixelSink sink) {
        red = (byte) (key >> 16 & 255);
        green = (byte) (key >> 8 & 255);
        blue = (byte) (key & 255);
        source = sink;
    }

    @Override
    public final void writePixels(IntRectangle rect, int[] pixels, IntPoint2 imageSize, IntPoint2 position) {
        for (int i = 0; i < pixels.length; ++i) {
            byte a = (byte) (pixels[i] >> 24 & 255);
            byte r = (byte) (pixels[i] >> 16 & 255);
            byte g = (byte) (pixels[i] >> 8 & 255);
            byte b = (byte) (pixels[i] & 255);
            // Opaque pixels stay unchanged; all others are rewritten in the caller's own array,
            // with alpha set to 255.
            if ((a & 255) < 255) {
                byte blendR;
                byte blendG;
                byte blendB;
                if ((a & 255) == 0) {
                    blendR = this.red;
                    blendG = this.green;
                    blendB = this.blue;
                } else {
                    // Per channel the result is src*a/255 + bg*(255-a)/255, each term truncated;
                    // e.g. r=255, a=128 and background red 0 give 128 + 0 = 128.
                    blendR = (byte) ((r & 255) * (a & 255) / 255 + (this.red & 255) * (255 - (a & 255)) / 255);
                    blendG = (byte) ((g & 255) * (a & 255) / 255 + (this.green & 255) * (255 - (a & 255)) / 255);
                    blendB = (byte) ((b & 255) * (a & 255) / 255 + (this.blue & 255) * (255 - (a & 255)) / 255);
                }

                pixels[i] = -16777216 | (blendR & 255) << 16 | (blendG & 255) << 8 | blendB & 255;
            }
        }

        this.source.writePixels(rect.copy(), pixels, imageSize.copy(), position.copy());
    }

    @Override
    public final long measure(long value) {
        // Stays 0 when the sink cannot be used as a PixelSource.
        long result = 0L;
        PixelSource pixelSource = TypeChecks.asType(this.source, PixelSource.class);
        if (pixelSource != null) {
            result += pixelSource.measure(value);
        }

        return result;
    }

    private final PixelSink source;
    private final byte red;
    private final byte green;
    private final byte blue;
}

/*
 * Blends each chunk of ARGB32 pixels passed to process against a white background whose alpha is
 * 0, as set by the EMF blend function's alpha format and constant source alpha. It then writes the
 * result into the wrapped raster image at the chunk's rectangle. The values array is read row by
 * row as width times height entries. Alpha format 0 applies only the constant alpha. Format 1
 * treats source colours as already multiplied by their own alpha. Any other format leaves the
 * image untouched.
 */
package com.aspose.imaging.internal.emfstate;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.emf.emf.records.EmfBlendFunction;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BlendPixelLoader implements IPartialArgb32PixelLoader {
    private final RasterImage image;
    private final EmfBlendFunction blendFunction;

    public BlendPixelLoader(RasterImage image, EmfBlendFunction blendFunction) {
        this.image = image;
        this.blendFunction = blendFunction;
    }

    @Override
    public void process(Rectangle src, int[] values, Point p1, Point p2) {
        int[] inputArgb32PixelData = null;
        int height = src.getHeight();
        int width = src.getWidth();
        switch (this.blendFunction.getAlphaFormat()) {
            case 0:
                // At full constant alpha the pixels pass through unchanged, and the caller's own
                // array is the one saved.
                if ((blendFunction.getSrcConstantAlpha() & 0xFF) == 0xFF) {
                    inputArgb32PixelData = values;
                } else {
                    inputArgb32PixelData = new int[width * height];
                    // Each channel is interpolated between source and background by the constant
                    // alpha; for example, constant alpha 128 gives a of about 0.502, so red 0
                    // becomes about 127 and alpha 255 becomes about 128.
                    float a = (blendFunction.getSrcConstantAlpha() & 0xFF) / 255f;
                    int idx = 0;
                    for (int i = 0; i < height; i++) {
                        for (int j = 0; j < width; j++) {
                            int b1 = 255;
                            int g1 = 255;
                            int r1 = 255;
                            int a1 = 0;

                            int v1 = values[idx];
                            int b0 = v1 & 0xFF;
                            int g0 = (v1 >> 8) & 0xFF;
                            int r0 = (v1 >> 16) & 0xFF;
                            int a0 = (v1 >> 24) & 0xFF;
                            // Each blended value goes through ValueConverter and is masked to
                            // 0–255 before being packed back as ARGB.
                            int r = ValueConverter.toUnsignedByte(r0 * a + r1 * (1.0 - a)) & 0xFF;
                            int g = ValueConverter.toUnsignedByte(g0 * a + g1 * (1.0 - a)) & 0xFF;
                            int b = ValueConverter.toUnsignedByte(b0 * a + b1 * (1.0 - a)) & 0xFF;
                            int alpha = ValueConverter.toUnsignedByte(a0 * a + a1 * (1.0 - a)) & 0xFF;
                            inputArgb32PixelData[idx] = (alpha << 24) | (r << 16) | (g << 8) | b;
                            idx++;
                        }
                    }
                }
                break;
            case 1:
                inputArgb32PixelData = new int[width * height];
                // With full constant alpha, each channel adds the background weighted by the
                // pixel's missing alpha; a pixel with alpha 128 and red 0 gets red of about 127
                // and keeps alpha 128, because the background alpha is 0.
                if ((blendFunction.getSrcConstantAlpha() & 0xFF) == 0xFF) {

                    int idx = 0;
                    for (int i = 0; i < height; i++) {
                        for (int j = 0; j < width; j++) {
                            int b1 = 255;
                            int g1 = 255;
                            int r1 = 255;
                            int a1 = 0;

                            int v1 = values[idx];
                            int b0 = v1 & 0xFF;
                            int g0 = (v1 >> 8) & 0xFF;
                            int r0 = (v1 >> 16) & 0xFF;
                            int a0 = (v1 >> 24) & 0xFF;
                            float a = a0 / 255f;
                            int r = ValueConverter.toUnsignedByte(r0 + (1.0 - a) * r1) & 0xFF;
                            int g = ValueConverter.toUnsignedByte(g0 + (1.0 - a) * g1) & 0xFF;
                            int b = ValueConverter.toUnsignedByte(b0 + (1.0 - a) * b1) & 0xFF;
                            int alpha = ValueConverter.toUnsignedByte(a0 + (1.0 - a) * a1) & 0xFF;
                            inputArgb32PixelData[idx] = (alpha << 24) | (r << 16) | (g << 8) | b;
                            idx++;
                        }
                    }
                    // This break leaves the switch, so the constant-alpha branch below only runs
                    // when the constant alpha is below 255.
                    break;
                } else {
                    float globalAlpha = (blendFunction.getSrcConstantAlpha() & 0xFF) / 255f;
                    int idx = 0;
                    for (int i = 0; i < height; i++) {
                        for (int j = 0; j < width; j++) {
                            int b1 = 255;
                            int g1 = 255;
                            int r1 = 255;
                            int a1 = 0;
                            int v1 = values[idx];
                            int b0 = v1 & 0xFF;
                            int g0 = (v1 >> 8) & 0xFF;
                            int r0 = (v1 >> 16) & 0xFF;
                            int a0 = (v1 >> 24) & 0xFF;
                            // The constant alpha first scales all four channels, and the
                            // premultiplied blend then uses the scaled alpha; constant alpha 128
                            // turns a pixel alpha of 255 into about 128 before blending.
                            r0 = ValueConverter.toUnsignedByte(r0 * globalAlpha) & 0xFF;
                            g0 = ValueConverter.toUnsignedByte(g0 * globalAlpha) & 0xFF;
                            b0 = ValueConverter.toUnsignedByte(b0 * globalAlpha) & 0xFF;
                            a0 = ValueConverter.toUnsignedByte(a0 * globalAlpha) & 0xFF;
                            float a = a0 / 255f;
                            int r = ValueConverter.toUnsignedByte(r0 + (1.0 - a) * r1) & 0xFF;
                            int g = ValueConverter.toUnsignedByte(g0 + (1.0 - a) * g1) & 0xFF;
                            int b = ValueConverter.toUnsignedByte(b0 + (1.0 - a) * b1) & 0xFF;
                            int alpha = ValueConverter.toUnsignedByte(a0 + (1.0 - a) * a1) & 0xFF;
                            inputArgb32PixelData[idx] = (alpha << 24) | (r << 16) | (g << 8) | b;
                            idx++;
                        }
                    }
                }
                break;
        }
        // The array is null only for an unrecognised alpha format, and then nothing is written.
        if (inputArgb32PixelData != null) {
            this.image.saveArgb32Pixels(src, inputArgb32PixelData);
        }
    }
}

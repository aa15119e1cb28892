/*
 * Writes a Sobel-style edge-strength image of a rectangle from source into dest. The first pass
 * takes, for each interior pixel, the sum of the absolute vertical and horizontal differences of
 * the low byte of its eight neighbours. It clamps that sum to 255 and stores it as a grey pixel. A
 * second pass stretches the values so the largest becomes 255, unless it already is, and the
 * one-pixel frame stays all zero.
 */
package com.aspose.imaging.internal.edgedetection;

import com.aspose.imaging.Color;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbUtils;

public final class GradientMagnitudeFilter {
    private GradientMagnitudeFilter() {
    }

    public static void computeGradientMagnitude(RasterImage source, RasterImage dest, Rectangle rectangle) {
        int minX = 1;
        int minY = 1;
        // The loops stop one short of the far edge, covering columns 1..W-2 and rows 1..H-2.
        int width = minX + rectangle.getWidth() - 2;
        int height = minY + rectangle.getHeight() - 2;

        int resultStride = rectangle.getWidth();
        // Both indexes use the same stride, so each skips the two frame pixels between the end of
        // one interior row and the start of the next.
        int offset1 = 2;

        int stride = rectangle.getWidth();
        int offset2 = 2;

        int maxIntensity = 255;

        int[] pixels = source.loadArgb32Pixels(rectangle);
        int[] results = new int[rectangle.getWidth() * rectangle.getHeight()];

        // set initial index to the point <1,1>
        int indexPixels = rectangle.getWidth() * minY + minX;
        int indexResults = rectangle.getWidth() * minY + minX;
        int maxGradient = 0;

        for (int y = minY; y < height; y++) {
            for (int x = minX; x < width; x++) {
                int topLeft = pixels[indexPixels - stride - 1] & 0xff;
                int topRight = pixels[indexPixels - stride + 1] & 0xff;
                int bottomLeft = pixels[indexPixels + stride - 1] & 0xff;
                int bottomRight = pixels[indexPixels + stride + 1] & 0xff;
                int top = pixels[indexPixels - stride] & 0xff;
                int bottom = pixels[indexPixels + stride] & 0xff;
                int right = pixels[indexPixels + 1] & 0xff;
                int left = pixels[indexPixels - 1] & 0xff;

                int gradientX = MathUtils.abs(topLeft + topRight - bottomLeft - bottomRight +
                        2 * (top - bottom));
                int gradientY = MathUtils.abs(topRight + bottomRight - topLeft - bottomLeft +
                        2 * (right - left));

                // Example: a left column of 0 and a right column of 255 give gradientY =
                // 255+255+2·255 = 1020 and gradientX = 0, so the sum is clamped to 255.
                int gradient = MathUtils.min(maxIntensity, gradientX + gradientY);
                if (gradient > maxGradient) {
                    maxGradient = gradient;
                }

                results[indexResults] = ArgbUtils.fromRgb(gradient, gradient, gradient);
                ++indexPixels;
                ++indexResults;
            }

            indexPixels += offset1;
            indexResults += offset2;
        }

        // Stretch pass with scale = 255 / maxGradient: a maximum of 51 gives scale 5, so 51
        // becomes 255 and 10 becomes 50. Reading the low byte recovers the level because each grey
        // pixel carries the same value in every colour channel.
        if (maxGradient != 255) {
            double scale = ((double)maxIntensity / (double)maxGradient);
            indexPixels = resultStride;
            for (int y = minY; y < height; ++y) {
                // Skips the left border column; together with offset2 - 1 at the row end this steps
                // over both border columns.
                ++indexPixels;
                for (int x = minX; x < width; ++x) {
                    int gradient = ValueConverter.toInt(scale * (results[indexPixels] & 0xff));
                    results[indexPixels] = Color.fromArgb(gradient, gradient, gradient).toArgb();
                    ++indexPixels;
                }

                indexPixels += offset2 - 1;
            }
        }

        dest.saveArgb32Pixels(rectangle, results);
    }
}

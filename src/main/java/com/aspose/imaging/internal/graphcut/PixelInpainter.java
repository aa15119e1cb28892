/*
 * Refills pixels of a chosen marker color inside a rectangle with colors averaged from their
 * surroundings. Each marker pixel looks for a usable direct neighbor, checking up, left, right and
 * down in that order. Only when one is found is a square block around the pixel recomputed, each
 * block pixel set to the mean of a larger window read from an untouched source copy. Because every
 * average reads only that copy, overlapping blocks write identical values, so the visiting order
 * does not change the result. The finished pixels are then saved to the target image over the same
 * rectangle.
 */
package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Color;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Pixel-level inpainting operations for selected region in raster image.
 * <p>
 * <p>This class provides raw pixel manipulation for removing selected regions
 * from an image and filling them with interpolated content based on surrounding
 * pixels.</p>
 * <p>
 * <p>This type is internal and not intended for direct use from external code.</p>
 */
public final class PixelInpainter {
    /**
     * Removes selected region in source image and fills it with extrapolation of nearest pixels.
     *
     * @param sourceImage The source image
     * @param targetImage The target image
     * @param radius      Radius for searching similar pixels.
     * @param rect        Region to process.
     * @param whiteColor  Color for points that should be restored.
     */
    public static void inpaintPixels(RasterImage sourceImage, RasterImage targetImage, int radius, Rectangle rect, Color whiteColor) {
        // A marker with alpha 0 switches to transparency mode. Neighbors are then judged by
        // nonzero alpha rather than by differing from the marker, and marker pixels are left out
        // of the averages.
        final int colorToProcess = whiteColor.toArgb();
        final int alpha = whiteColor.getA() & 0xFF;
        final int red = whiteColor.getR() & 0xFF;
        final int green = whiteColor.getG() & 0xFF;
        final int blue = whiteColor.getB() & 0xFF;
        final boolean restoreAlpha = alpha == 0;
        // Two separate loads are needed. sourcePixels is never written and serves as the read
        // side, while destPixels starts as the same pixels and collects results, so pixels outside
        // every rewritten block keep their source values.
        final int[] sourcePixels = sourceImage.loadArgb32Pixels(rect);
        final int[] destPixels = sourceImage.loadArgb32Pixels(rect);
        final int rowsCount = rect.getHeight();
        final int columnsCount = rect.getWidth();
        final int maxRow = rowsCount - 1;
        final int maxCol = columnsCount - 1;
        // The rewritten block and each averaging window both reach size cells on every side. For
        // example, radius 1 gives size 2, a 5x5 window and filterSize 25.
        final int size = radius * 2;
        final int filterSize = (size * 2 + 1) * (size * 2 + 1);

        for (int j = 0; j < rowsCount; j++) {
            for (int i = 0; i < columnsCount; i++) {
                final int ij = i + j * columnsCount;
                // Neighbor indices are clamped to the rectangle. On an edge, the missing neighbor
                // resolves to the pixel itself, which is a marker and is therefore rejected.
                final int iUp = i + MathUtils.max(j - 1, 0) * columnsCount;
                final int iDown = i + MathUtils.min(j + 1, maxRow) * columnsCount;
                final int ijLeft = MathUtils.max(i - 1, 0) + j * columnsCount;
                final int ijRight = MathUtils.min(i + 1, maxCol) + j * columnsCount;
                // If this stays at the marker value, no block is rewritten. That holds for every
                // non-marker pixel, and for marker pixels whose four neighbors are all unusable.
                int colorToFill = colorToProcess;

                if (sourcePixels[ij] == colorToProcess) {
                    final int upPixel = sourcePixels[iUp];

                    // The first usable neighbor wins, but its value only acts as a flag. The block
                    // below is recomputed from averages, not filled with that neighbor.
                    if ((!restoreAlpha && upPixel != colorToProcess) || (restoreAlpha && ((upPixel >> 24) & 0xff) != 0)) {
                        colorToFill = upPixel;
                    } else {
                        final int leftPixel = sourcePixels[ijLeft];
                        if ((!restoreAlpha && leftPixel != colorToProcess) || (restoreAlpha && ((leftPixel >> 24) & 0xff) != 0)) {
                            colorToFill = leftPixel;
                        } else {
                            final int rightPixel = sourcePixels[ijRight];
                            if ((!restoreAlpha && rightPixel != colorToProcess) || (restoreAlpha && ((rightPixel >> 24) & 0xff) != 0)) {
                                colorToFill = rightPixel;
                            } else {
                                final int downPixel = sourcePixels[iDown];
                                if ((!restoreAlpha && downPixel != colorToProcess) || (restoreAlpha && ((downPixel >> 24) & 0xff) != 0)) {
                                    colorToFill = downPixel;
                                }
                            }
                        }
                    }
                }

                // Block bounds are clamped to the rectangle, but the averaging windows are not, so
                // window cells falling outside are handled in the else branch below.
                final int jStart = MathUtils.max(0, j - size);
                final int jEnd = MathUtils.min(maxRow, j + size);
                final int iStart = MathUtils.max(0, i - size);
                final int iEnd = MathUtils.min(maxCol, i + size);

                if (colorToFill != colorToProcess) {
                    for (int jj = jStart; jj <= jEnd; jj++) {
                        final int jWidth = jj * columnsCount;
                        for (int ii = iStart; ii <= iEnd; ii++) {
                            final int ijResult = ii + jWidth;
                            final int jjStart = jj - size;
                            final int jjEnd = jj + size;
                            final int iiStart = ii - size;
                            final int iiEnd = ii + size;
                            int r = 0;
                            int g = 0;
                            int b = 0;
                            int a = 0;
                            int transparentPointsCount = 0;

                            for (int jjj = jjStart; jjj <= jjEnd; jjj++) {
                                final int jjjWidth = jjj * columnsCount;
                                for (int iii = iiStart; iii <= iiEnd; iii++) {
                                    if (iii >= 0 && iii <= maxCol && jjj >= 0 && jjj <= maxRow) {
                                        final int sourcePixel = sourcePixels[iii + jjjWidth];
                                        // Only a transparent marker is left out of the sums; an
                                        // opaque marker is averaged in like any other color.
                                        if (sourcePixel == colorToProcess && alpha == 0) {
                                            transparentPointsCount++;
                                        } else {
                                            r += (sourcePixel >> 16) & 0xFF;
                                            g += (sourcePixel >> 8) & 0xFF;
                                            b += sourcePixel & 0xFF;
                                            a += (sourcePixel >> 24) & 0xFF;
                                        }
                                    } else {
                                        // If ref color is opaque, then we count it as a good point
                                        if (alpha > 0) {
                                            r += red;
                                            g += green;
                                            b += blue;
                                            a += alpha;
                                        } else {
                                            // With a transparent marker, cells beyond the
                                            // rectangle count as missing, just like marker pixels.
                                            transparentPointsCount++;
                                        }
                                    }
                                }
                            }

                            // Calculate values for transparent pixels
                            if (transparentPointsCount > 0 && transparentPointsCount != filterSize) {
                                // Missing cells are credited with the mean of the good ones, so
                                // dividing by filterSize below yields that mean. For example, with
                                // 25 cells, 5 missing and a red sum of 2000, r becomes 2000 +
                                // 100*5 = 2500, and 2500/25 gives 100; integer division truncates.
                                // If every cell is missing, the sums stay 0 and the pixel becomes
                                // 0 in all channels.
                                int goodPointsCount = filterSize - transparentPointsCount;
                                // Calculate color to store to transparent pixels
                                r += (r / goodPointsCount) * transparentPointsCount;
                                g += (g / goodPointsCount) * transparentPointsCount;
                                b += (b / goodPointsCount) * transparentPointsCount;
                                a += (a / goodPointsCount) * transparentPointsCount;
                            }
                            // Store color for the pixel
                            destPixels[ijResult] = (r / filterSize << 16) | (g / filterSize << 8) | (b / filterSize) | ((a / filterSize) << 24);
                        }
                    }
                }
            }
        }

        // The whole rectangle is written to the target, including pixels that were never
        // rewritten.
        targetImage.saveArgb32Pixels(rect, destPixels);
    }

    /**
     * Kept private so this static-only class cannot be instantiated.
     */
    private PixelInpainter() {
        // Static utility class
    }
}

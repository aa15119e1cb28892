/*
 * Detects edges in a rectangle of a raster image in the Canny style and writes the edge map to a
 * target image. apply first blurs the source area with a Gaussian filter built from the options.
 * It then loads the pixels and runs three passes in a fixed order. computeGradients fills a Sobel
 * magnitude and a quantised direction per pixel, suppressNonMaxima keeps only local maxima along
 * that direction as grey levels scaled against the largest magnitude, and applyHysteresis blackens
 * weak pixels of that result in place. Only pixels at least one step from every edge are computed,
 * so the one-pixel frame of the output stays all zero.
 */
package com.aspose.imaging.internal.edgedetection;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.GaussianBlurFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbUtils;

public class CannyEdgeDetector {
    private final CannyFilterOptions options;

    public CannyEdgeDetector(FilterOptionsBase options) {
        // A null result from the cast is rejected below, so options is non-null in every later
        // method.
        this.options = ValueConverter.<CannyFilterOptions>tryCast(options, CannyFilterOptions.class);

        if (this.options == null) {
            throw new ArgumentException("Filter options error");
        }
    }

    public final void apply(RasterImage source, RasterImage target, Rectangle rectangle) {
        // The loops run while x < width and y < height, that is over columns 1..W-2 and rows
        // 1..H-2 of a W×H rectangle, so every visited pixel has all eight neighbours inside the
        // buffer.
        int x = 1;
        int y = 1;
        int width = x + rectangle.getWidth() - 2;
        int height = y + rectangle.getHeight() - 2;

        // There is one direction byte per interior pixel, written and read in the same row-major
        // order; for example, a 5×4 rectangle gives 3×2 = 6 entries.
        int resultStride = rectangle.getWidth() - 2;
        int resultHeight = rectangle.getHeight() - 2;
        int offset2 = rectangle.getWidth();

        int stride = rectangle.getWidth();
        // After the last interior pixel of a row the index sits on the right frame column, and
        // adding 2 skips it and the left frame column of the next row. For W=5, x=3 advances to
        // x=4, and +2 lands on x=1 of the next row.
        int offset = 2;

        float gradientX = 0;
        float gradientY = 0;
        // The blur is applied through source before its pixels are read, so all gradients are
        // taken from smoothed values.
        source.filter(rectangle, new GaussianBlurFilterOptions(options.getKernelSize(), options.getSigma()));
        byte[] directions = new byte[resultStride * resultHeight];
        // The array is indexed [x][y] over the whole rectangle. Frame cells are never written and
        // stay 0, so interior pixels beside the frame compare against 0 during suppression.
        float[][] gradients = new float[rectangle.getWidth()][rectangle.getHeight()];
        float maxGradient = Float.NEGATIVE_INFINITY;
        int[] pixels = source.loadArgb32Pixels(rectangle);
        // holder through which the maximum gradient is returned
        float[] maxGradientHolder = {maxGradient};
        computeGradients(pixels, stride, offset, y, x, height, width, gradients, directions, maxGradientHolder);
        maxGradient = maxGradientHolder[0];
        // This is a single-slot holder: suppressNonMaxima allocates the output into result[0], and
        // applyHysteresis edits it in place before it is saved.
        int[][] result = new int[1][];
        // gradientX and gradientY are still 0 here; they only seed the neighbour values that the
        // switch cases overwrite.
        suppressNonMaxima(pixels, offset2, y, x, height, width, directions, gradientX, gradients, gradientY, maxGradient, offset, result);
        applyHysteresis(offset2, y, x, height, width, result[0], offset);
        target.saveArgb32Pixels(rectangle, result[0]);
    }

    /**
     * Applies Sobel kernels to the red channel of each interior pixel's 3×3 neighbourhood. The
     * magnitude goes into gradients[j][y], maxGradient[0] is raised to the largest magnitude seen,
     * and a direction of 0, 45, 90 or 135 degrees is appended to directions. Horizontal change is
     * the right column minus the left, and vertical change is the row above minus the row below,
     * with the middle cells weighted 2.
     */
    private static void computeGradients(int[] pixels, int stride, int offset, int y, int x, int height, int width, float[][] gradients, byte[] directions, float[] maxGradient) {
        int i = 0;
        int index = stride * y + x;

        for (; y < height; y++) {
            for (int j = x; j < width; j++) {
                int topRight = ArgbUtils.getRed(pixels[index + -stride + 1]);
                int bottomRight = ArgbUtils.getRed(pixels[index + stride + 1]);
                int topLeft = ArgbUtils.getRed(pixels[index + -stride - 1]);
                int bottomLeft = ArgbUtils.getRed(pixels[index + stride - 1]);

                double gradientX = (topRight + bottomRight - topLeft - bottomLeft) +
                        2.0 * (ArgbUtils.getRed(pixels[index + 1]) - ArgbUtils.getRed(pixels[index - 1]));
                double gradientY = (topLeft + topRight - bottomLeft - bottomRight) +
                        2.0 * (ArgbUtils.getRed(pixels[index + -stride]) - ArgbUtils.getRed(pixels[index + stride]));

                // Example: a vertical step from 0 on the left to 255 on the right gives gradientX
                // = 255+255+2·255 = 1020 and gradientY = 0, so the magnitude is 1020.
                gradients[j][y] = (float)MathUtils.sqrt(gradientX * gradientX + gradientY * gradientY);
                if (gradients[j][y] > maxGradient[0]) {
                    maxGradient[0] = gradients[j][y];
                }

                double angle;
                // With no horizontal change the tangent is undefined. Any vertical change is then
                // taken as 90 degrees, and a flat neighbourhood gets 0.
                if (gradientX == 0) {
                    angle = (gradientY == 0) ? 0.0 : 90.0;
                } else {
                    // A negative tangent is mapped into 90..180 degrees, so the angle spans 0..180
                    // before rounding to the nearest 45. Example: gradientX = 10 and gradientY =
                    // -10 give tangent -1, absAngle 180 - 45 = 135, direction 135; an absAngle of
                    // 160 falls back to 0.
                    double tangent = gradientY / gradientX;
                    // radians to degrees
                    double absAngle = (tangent < 0) ? (180.0 - MathUtils.atan(-tangent) * 57.29577951308232) :
                            MathUtils.atan(tangent) * 57.29577951308232;

                    if (absAngle < 22.5) {
                        angle = 0.0;
                    } else if (absAngle < 67.5) {
                        angle = 45.0;
                    } else if (absAngle < 112.5) {
                        angle = 90.0;
                    } else if (absAngle < 157.5) {
                        angle = 135.0;
                    } else {
                        angle = 0.0;
                    }
                }
                // The angle is stored as an unsigned byte, so 135 becomes (byte)135, which is the
                // value the matching case in suppressNonMaxima tests for.
                directions[i++] = ValueConverter.toUnsignedByte(angle);
                ++index;
            }

            index += offset;
        }
    }

    /**
     * An interior pixel survives only if its magnitude is not below either neighbour along its
     * quantised direction, such as left and right for 0 or above and below for 90. Survivors
     * become grey level value / maxGradient · 255, so the strongest magnitude maps to 255.
     * Suppressed pixels become opaque black 0xFF000000. The output is a fresh array as long as
     * pixels, so its frame stays 0.
     */
    private static void suppressNonMaxima(int[] pixels, int stride, int y, int x, int height, int width, byte[] directions, float gradient1, float[][] gradients, float gradient2, float maxGradient, int offset, int[][] result) {
        result[0] = new int[pixels.length];
        int index = stride * y + x;
        int i = 0;

        for (; y < height; y++) {
            for (int j = x; j < width; ++j) {
                switch (directions[i]) {
                    case 0:
                        gradient1 = gradients[j - 1][y];
                        gradient2 = gradients[j + 1][y];
                        break;
                    case (byte)135:
                        gradient1 = gradients[j + 1][y + 1];
                        gradient2 = gradients[j - 1][y - 1];
                        break;
                    case 90:
                        gradient1 = gradients[j][y + 1];
                        gradient2 = gradients[j][y - 1];
                        break;
                    case 45:
                        gradient1 = gradients[j - 1][y + 1];
                        gradient2 = gradients[j + 1][y - 1];
                        break;
                }

                float value = gradients[j][y];
                // Ties are kept, so a run of equal magnitudes along the direction survives as a
                // whole.
                if (!(value < gradient1) && !(value < gradient2)) {
                    int color = ValueConverter.toInt((value / maxGradient) * 255);
                    result[0][index] = ArgbUtils.fromRgb(color, color, color);
                } else {
                    result[0][index] = 0xFF000000;
                }

                index++;
                i++;
            }

            index += offset;
        }
    }

    /**
     * Double-threshold pass run in place on the suppressed image, reading each pixel's red level.
     * A pixel at or above the high threshold stays, and one below the low threshold turns black. A
     * pixel in between stays only if one of its eight neighbours reaches the high threshold.
     * Pixels are visited in row-major order, so a neighbour above or to the left may already have
     * been blackened when it is checked.
     */
    private void applyHysteresis(int stride, int y, int x, int height, int width, int[] pixels, int offset) {
        int index = stride * y + x;
        int i = 0;
        // Masking reads the signed byte options as 0..255, so a stored (byte)200, which is -56,
        // compares as 200.
        int highThreshold = options.getHighThreshold() & 255;
        int lowThreshold = options.getLowThreshold() & 255;

        for (; y < height; y++) {
            for (int j = x; j < width; ++j) {
                int pixel = ArgbUtils.getRed(pixels[index]);

                if (pixel < highThreshold) {
                    if (pixel < lowThreshold) {
                        pixels[index] = 0xFF000000;
                    } else {
                        int left = ArgbUtils.getRed(pixels[index - 1]);
                        int right = ArgbUtils.getRed(pixels[index + 1]);
                        int bl = ArgbUtils.getRed(pixels[index + -stride - 1]);
                        int bc = ArgbUtils.getRed(pixels[index + -stride]);
                        int br = ArgbUtils.getRed(pixels[index + -stride + 1]);
                        int tl = ArgbUtils.getRed(pixels[index + stride - 1]);
                        int tc = ArgbUtils.getRed(pixels[index + stride]);
                        int tr = ArgbUtils.getRed(pixels[index + stride + 1]);
                        // Example with low 20 and high 100: a pixel at 60 next to one at 150 keeps
                        // its 60, while the same pixel with no neighbour reaching 100 turns black.
                        if (left < highThreshold && right < highThreshold && bl < highThreshold &&
                                bc < highThreshold && br < highThreshold && tl < highThreshold &&
                                tc < highThreshold && tr < highThreshold) {
                            pixels[index] = 0xFF000000;
                        }
                    }
                }

                index++;
                i++;
            }

            index += offset;
        }
    }
}

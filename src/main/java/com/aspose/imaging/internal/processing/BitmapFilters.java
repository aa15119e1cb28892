/*
 * Static filters over packed ARGB pixels: gamma, brightness, contrast, grayscale, Otsu threshold
 * search and adaptive thresholding. Each filter takes red, green and blue from bits 16, 8 and 0 of
 * each int, works on them separately, and writes them back with the alpha byte unchanged. The
 * filters change the caller's arrays in place, except the two Otsu methods, which only read their
 * input.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbRegionState;

public final class BitmapFilters  {

    public static final int ALPHA_MASK = 0xFF000000;
    public static final double LUMA_RED_WEIGHT = 0.2126;
    public static final float LUMA_RED_WEIGHT_F = 0.2126f;
    public static final double LUMA_GREEN_WEIGHT = 0.7152;
    public static final float LUMA_GREEN_WEIGHT_F = 0.7152f;
    public static final double LUMA_BLUE_WEIGHT = 0.0722;
    public static final float LUMA_BLUE_WEIGHT_F = 0.0722f;

    /**
     * Each channel maps through a 256-entry table of round(255·(i/255)^(1/gamma)), capped at 255.
     * For example, with gamma 2.2, input 128 gives 0.502^0.4545 ≈ 0.731, and 0.731·255 rounds to
     * 186.
     */
    public static void applyGammaCorrection(int[] pixels, float gammaR, float gammaG, float gammaB) {
        byte[] rTable = new byte[256];
        byte[] gTable = new byte[256];
        byte[] bTable = new byte[256];
        for (int i = 0; i < 256; i++) {
            rTable[i] = (byte) MathUtils.min(255, ValueConverter.toInt((255.0 * MathUtils.pow((double) i / 255.0, 1.0 / (double) gammaR)) + 0.5));
            gTable[i] = (byte) MathUtils.min(255, ValueConverter.toInt((255.0 * MathUtils.pow((double) i / 255.0, 1.0 / (double) gammaG)) + 0.5));
            bTable[i] = (byte) MathUtils.min(255, ValueConverter.toInt((255.0 * MathUtils.pow((double) i / 255.0, 1.0 / (double) gammaB)) + 0.5));
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = p & ALPHA_MASK;
            // The tables hold signed bytes, so the & 255 turns values above 127 back into 0..255
            // before the shift.
            int r = (rTable[(p >> 16) & 255] & 255) << 16;
            int g = (gTable[(p >> 8) & 255] & 255) << 8;
            int b = (bTable[(p) & 255] & 255);
            pixels[i] = (alpha | r | g | b);
        }
    }

    /**
     * The offset is clamped to [-255, 255], then added to each channel, and each sum is clamped to
     * 0..255. For example, a channel of 200 with brightness 100 gives 255.
     */
    public static void adjustBrightness(int[] pixels, int brightness) {
        if (brightness < -255) {
            brightness = -255;
        } else if (brightness > 255) {
            brightness = 255;
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = p & ALPHA_MASK;
            int r = (p >> 16) & 255;
            r += brightness;
            if (r < 0) {
                r = 0;
            } else if (r > 255) {
                r = 255;
            }
            int g = (p >> 8) & 255;
            g += brightness;
            if (g < 0) {
                g = 0;
            } else if (g > 255) {
                g = 255;
            }
            int b = p & 255;
            b += brightness;
            if (b < 0) {
                b = 0;
            } else if (b > 255) {
                b = 255;
            }
            pixels[i] = alpha | r << 16 | g << 8 | b;
        }
    }

    public static void adjustContrast(int[] pixels, float contrast) {
        if (contrast < -100) {
            contrast = -100;
        } else if (contrast > 100) {
            contrast = 100;
        }
        // The factor is ((100+contrast)/100)², so 50 gives 2.25, 0 gives 1, and -100 gives 0.
        float c = (100.0f + contrast) / 100.0f;
        c *= c;
        float redScalar = 0.0f;
        float greenScalar = 0.0f;
        float blueScalar = 0.0f;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            redScalar = ((p >> 16) & 255) / 255f;
            greenScalar = (p >> 8) & 255;
            greenScalar /= 255f;
            blueScalar = p & 255;
            blueScalar /= 255f;
            float l = 0.5f;
            // Each channel is pushed away from or toward mid-gray 0.5 by the factor and then
            // clamped. For example, 191 at factor 2.25 gives (0.749−0.5)·2.25+0.5 ≈ 1.06, which is
            // 270 and clamps to 255.
            float rf = ((redScalar - l) * c + l) * 255;
            float gf = ((greenScalar - l) * c + l) * 255;
            float bf = ((blueScalar - l) * c + l) * 255;
            if (rf < 0) {
                rf = 0;
            } else if (rf > 255) {
                rf = 255;
            }
            if (gf < 0) {
                gf = 0;
            } else if (gf > 255) {
                gf = 255;
            }
            if (bf < 0) {
                bf = 0;
            } else if (bf > 255) {
                bf = 255;
            }
            pixels[i] = (p & ALPHA_MASK) | (ValueConverter.toUnsignedByte(rf) & 255) << 16 | (ValueConverter.toUnsignedByte(gf) & 255) << 8 | ValueConverter.toUnsignedByte(bf) & 255;
        }
    }

    /**
     * Builds a 256-bin histogram of the Rec. 709 luma of every pixel. Rows may have different
     * lengths, because the total adds up each row's own length. The histogram and total then go to
     * findOtsuThreshold.
     */
    public static byte computeOtsuThreshold(int[][] grayscaleImage) {
        int[] histogram = new int[256];
        int pixelCount = 0;
        for (int y = 0; y < grayscaleImage.length; y++) {
            for (int x = 0; x < grayscaleImage[y].length; x++) {
                int color = grayscaleImage[y][x];
                // The weights add up to 1, so the luma stays within 0..255 and is a valid
                // histogram index.
                int value = ValueConverter.toInt((LUMA_RED_WEIGHT * ((color >> 16) & 255) + LUMA_GREEN_WEIGHT * ((color >> 8) & 255) + LUMA_BLUE_WEIGHT * (color & 255)));
                histogram[value]++;
            }
            pixelCount += grayscaleImage[y].length;
        }
        return findOtsuThreshold(histogram, pixelCount);
    }

    /**
     * Picks the bin i that gives the largest between-class variance n1·n2·(m1−m2)², where the
     * lower class is bins 0..i. Only a strictly greater value replaces the level, so a tie keeps
     * the first bin. For example, with 2 pixels at 10 and 2 at 200, bin 10 gives 2·2·190², bins
     * 11..199 give the same value, and bin 200 makes n2 zero and stops the loop, so the result is
     * 10.
     */
    public static byte findOtsuThreshold(int[] histogram, int total) {
        float sum = 0.0f;
        for (int i = 0; i < histogram.length; i++) {
            sum += (float)(i * histogram[i]);
        }
        int n1 = 0;
        float w1 = 0;
        float sumB = 0.0f;
        float varBetween = 0.0f;
        float level = 0.0f;
        for (int i = 0; i < histogram.length; i++) {
            n1 += histogram[i];
            // Leading empty bins cannot split the pixels into two classes.
            if (n1 == 0) {
                continue;
            }
            int n2 = total - n1;
            // Once every pixel is in the lower class, no later bin can split them, so the loop
            // stops.
            if (n2 == 0) {
                break;
            }
            sumB += (float)(i * histogram[i]);
            float m1 = sumB / n1;
            float m2 = (sum - sumB) / n2;
            w1 = (float) n1 * n2 * (m1 - m2) * (m1 - m2);
            if (w1 > varBetween) {
                varBetween = w1;
                level = i;
            }
        }
        // The result is 0 when the histogram is empty or holds a single value. Levels above 127
        // come back negative as a signed byte, so callers need & 255 to read them.
        return (byte)level;
    }

    public static void toGrayscale(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 255;
            int g = (p >> 8) & 255;
            int b = p & 255;
            // The luma goes into all three channels, so any one channel can later be read as the
            // gray value.
            byte luma = ValueConverter.toUnsignedByte((LUMA_RED_WEIGHT * r + LUMA_GREEN_WEIGHT * g + LUMA_BLUE_WEIGHT * b));
            pixels[i] = (p & ALPHA_MASK) | (luma & 255) << 16 | (luma & 255) << 8 | luma & 255;
        }
    }

    /**
     * Turns each region to black or white in place. A pixel becomes black when its gray value
     * times the window area is at or below (1−threshold) times the sum of the gray values in its
     * local window, and white otherwise. The regions must tile the image in row strips, and
     * together they must cover at least imageAreaSize.
     */
    public static void applyAdaptiveThreshold(ArgbRegionState[] colors, Size imageAreaSize, double threshold, int windowSize) {
        if (colors == null) {
            throw new ArgumentNullException("colors");
        }

        Rectangle joinedRect = Rectangle.getEmpty();
        for (ArgbRegionState region : colors) {
            Rectangle regionBounds = region.getBounds();
            // A region at left 0 must start a new strip at the current bottom. A region further
            // right must end at the same bottom as the strip it continues.
            if (regionBounds.getLeft() == 0 && regionBounds.getTop() != joinedRect.getBottom() ||
                    regionBounds.getLeft() > 0 && regionBounds.getBottom() != joinedRect.getBottom()) {
                throw new ArgumentOutOfRangeException("colors", "Next rectangle is not adjacent to previous one.");
            }

            Rectangle.union(joinedRect, regionBounds).CloneTo(joinedRect);
        }

        if (imageAreaSize.getWidth() > joinedRect.getWidth() || imageAreaSize.getHeight() > joinedRect.getHeight() ||
                imageAreaSize.getWidth() <= 0 || imageAreaSize.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("imageAreaSize", "Parameter is incorrect due to too big or too small area size.");
        }

        // A window size of -1 means the size is picked automatically. Any other value must be at
        // least 2 and no larger than the joined width or height.
        if ((windowSize <= 1 && windowSize != -1)|| windowSize > joinedRect.getWidth() || windowSize > joinedRect.getHeight()) {
            throw new ArgumentOutOfRangeException("windowSize", "Parameter is incorrect due to too big value or is negative.");
        }

        threshold = threshold < 0 || threshold > 1 ? 0.15 : threshold;

        int width = imageAreaSize.getWidth();
        int height = imageAreaSize.getHeight();
        int wndSize = windowSize;
        if (windowSize == -1) {
            // For example, a width of 100 gives 100/8 = 12, then 12|1 = 13, then max(3,13) = 13,
            // and 13/2 = 6.
            wndSize = MathUtils.max(3, (imageAreaSize.getWidth() / 8) | 1) / 2;
        }

        int len = 0;
        for (ArgbRegionState pxlLoader: colors) {
            final int[] pixels = pxlLoader.getPixels();
            // The regions become grayscale in place, so their blue byte holds the gray value that
            // is read next.
            toGrayscale(pixels);
            len += pixels.length;
        }

        // The flattened buffer is indexed as j * width + i. Each region's pixels are placed at
        // their own bounds within a row-major image of exactly `width` columns.
        int[] srcColor = new int[len];
        for (ArgbRegionState pxlLoader : colors) {
            int[] argb32Pixels = pxlLoader.getPixels();
            Rectangle bounds = pxlLoader.getBounds();
            int regionWidth = bounds.getWidth();
            for (int i = 0; i < argb32Pixels.length; i++) {
                int x = bounds.getLeft() + i % regionWidth;
                int y = bounds.getTop() + i / regionWidth;
                if (x < width && y < height) {
                    // Pixels outside imageAreaSize are dropped. The buffer of len ints is large
                    // enough because the regions cover the whole area.
                    srcColor[y * width + x] = argb32Pixels[i] & 0xff;
                }
            }
        }

        // Summed-area table of the grayscale values
        final int[] dest = new int[len];
        // The outer loop walks columns so that column i−1 is finished before column i reads it.
        // Each cell is the running sum of its column down to row j plus the cell to its left,
        // which gives the sum over rows 0..j and columns 0..i.
        for (int i = 0; i < width; i++) {
            int sum = 0;
            for (int j = 0; j < height; j++) {
                final int currentIndex = j * width + i;
                sum += srcColor[currentIndex];
                if (i == 0) {
                    dest[currentIndex] = sum;
                } else {
                    dest[currentIndex] = dest[currentIndex - 1] + sum;
                }
            }
        }

        for (ArgbRegionState pxlLoader : colors) {
            final int x0 = MathUtils.max(pxlLoader.getBounds().getLeft(), 0);
            final int x1 = MathUtils.min(pxlLoader.getBounds().getRight(), width);
            final int y0 = MathUtils.max(pxlLoader.getBounds().getTop(), 0);
            final int y1 = MathUtils.min(pxlLoader.getBounds().getBottom(), height);
            int destIndex = 0;
            final int[] destRgb32 = pxlLoader.getPixels();
            for (int i = y0; i < y1; i++) {
                for (int j = x0; j < x1; j++) {
                    // The window is clamped to the image edges. The corner indices one step before
                    // the start, clamped to 0, are then used to take the window's sum out of the
                    // table.
                    final int x0_ = j - wndSize < 0 ? 0 : j - wndSize;
                    final int x1_ = j + wndSize >= width ? width - 1 : j + wndSize;
                    final int x_0_ = x0_ - 1 < 0 ? 0 : x0_ - 1;
                    final int currentIndex = i * width + j;
                    final int y0_ = i - wndSize < 0 ? 0 : i - wndSize;
                    final int y1_ = i + wndSize >= height ? height - 1 : i + wndSize;
                    final int y_0_ = y0_ - 1 < 0 ? 0 : y0_ - 1;
                    // The window sum is found by inclusion–exclusion: the bottom-right corner,
                    // minus the cell above and the cell to the left, plus the top-left corner.
                    final int count = dest[y1_ * width + x1_] - dest[y_0_ * width + x1_] - dest[y1_ * width + x_0_] + dest[y_0_ * width + x_0_];
                    final int c = (srcColor[currentIndex] * ((x1_ - x0_) * (y1_ - y0_))) <= ValueConverter.toLong(count * (1.0 - threshold)) ? 0 : 0xFF;
                    // destIndex walks the region's own pixels in row order, and the alpha byte is
                    // carried over unchanged.
                    destRgb32[destIndex] = ((destRgb32[destIndex] >> 24) & 0xFF) << 24 | c << 16 | c << 8 | c;
                    destIndex++;
                }
            }
        }
    }

    private BitmapFilters() {
    }
}

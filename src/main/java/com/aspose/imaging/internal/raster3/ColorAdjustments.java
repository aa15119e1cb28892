package com.aspose.imaging.internal.raster3;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Per-pixel colour adjustments on ARGB buffers: gamma LUT, brightness offset, contrast scaling,
 * and Otsu threshold computation.
 */
public class ColorAdjustments {
    /**
     * Applies a per-channel gamma correction: raises each normalised component to
     * {@code 1 / gamma}, rescales to {@code [0, 255]}, adds 0.5 before conversion, caps at 255,
     * and writes into {@code target} preserving the alpha byte.
     *
     * @param target          ARGB pixel buffer, modified in place
     * @param userGammaRed    red-channel gamma exponent
     * @param userGammaGreen  green-channel gamma exponent
     * @param userGammaBlue   blue-channel gamma exponent
     */
    public static void applyGamma(int[] target, float userGammaRed, float userGammaGreen, float userGammaBlue) {
        // Lookup tables are built once per call, so each channel costs 256 pow evaluations instead
        // of one per pixel.
        byte[] lutRed = new byte[256];
        byte[] lutGreen = new byte[256];
        byte[] lutBlue = new byte[256];

        int i;
        for (i = 0; i < 256; i++) {
            // Adding 0.5 before the integer conversion rounds to nearest; the min guards against
            // any value rounding above 255.
            lutRed[i] = (byte) MathUtils.min(255, ValueConverter.toInt(255 * MathUtils.pow(i / 255.0, 1.0 / userGammaRed) + 0.5));
            lutGreen[i] = (byte) MathUtils.min(255, ValueConverter.toInt(255 * MathUtils.pow(i / 255.0, 1.0 / userGammaGreen) + 0.5));
            lutBlue[i] = (byte) MathUtils.min(255, ValueConverter.toInt(255 * MathUtils.pow(i / 255.0, 1.0 / userGammaBlue) + 0.5));
        }

        for (i = 0; i < target.length; i++) {
            int px = target[i];
            // Alpha is masked out and kept unchanged; only the three colour bytes go through the
            // tables.
            target[i] = (px & 0xFF000000) | ((lutRed[(px >> 16) & 0xFF] & 0xFF) << 16) |
                    ((lutGreen[(px >> 8) & 0xFF] & 0xFF) << 8) | (lutBlue[px & 0xFF] & 0xFF);
        }
    }


    /**
     * Applies a linear brightness offset to every pixel: adds {@code brightness} (clamped to
     * {@code [-255, 255]}) to each 8-bit channel, clamping to {@code [0, 255]} and preserving
     * the alpha byte.
     *
     * @param source       ARGB pixel buffer, modified in place
     * @param brightness   added per-channel offset, in {@code [-255, 255]}
     */
    public static void adjustBrightness(int[] source, int brightness) {
        int i, px;
        int a, r, g, b;

        // Clamping to ±255 is enough: any larger offset would saturate every channel to 0 or 255
        // anyway.
        if (brightness < -255) brightness = -255;
        if (brightness > 255) brightness = 255;

        for (i = 0; i < source.length; i++) {
            px = source[i];
            a = (px & 0xFF000000);
            r = (px >> 16) & 0xFF;
            g = (px >> 8) & 0xFF;
            b = px & 0xFF;
            r += brightness;
            if (r < 0)
                r = 0;
            if (r > 255)
                r = 255;
            g += brightness;
            if (g < 0)
                g = 0;
            if (g > 255)
                g = 255;
            b += brightness;
            if (b < 0)
                b = 0;
            if (b > 255)
                b = 255;
            source[i] = a | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Scales each normalised channel's distance from 0.5 by the squared factor
     * {@code (100 + contrast) / 100}, with {@code contrast} clamped to {@code [-100, 100]};
     * results are rescaled and capped to {@code [0, 255]}, preserving the alpha byte.
     *
     * @param pixels     ARGB pixel buffer, modified in place
     * @param contrast   percentage contrast adjustment
     */
    public static void adjustContrast(int[] pixels, float contrast) {
        if (contrast < -100f) {
            contrast = -100f;
        }

        if (contrast > 100f) {
            contrast = 100f;
        }

        // Contrast is squared after mapping to a factor, e.g. 50 gives 1.5 then 2.25, -100 gives 0
        // and turns every channel to mid-grey 127.
        contrast = (100f + contrast) / 100f;
        contrast *= contrast;
        float r, g, b;

        for (int i = 0; i < pixels.length; i++) {
            int px = pixels[i];
            int a1 = px & 0xFF000000;
            int r1 = (px >> 16) & 0xFF;
            int g1 = (px >> 8) & 0xFF;
            int b1 = px & 0xFF;

            r = r1 / 255f;
            g = g1 / 255f;
            b = b1 / 255f;

            // Channels are stretched around the midpoint 0.5, so mid-grey stays fixed while darker
            // and lighter values move apart.
            r = ((((r - 0.5f) * contrast) + 0.5f) * 255f);
            g = ((((g - 0.5f) * contrast) + 0.5f) * 255f);
            b = ((((b - 0.5f) * contrast) + 0.5f) * 255f);

            if (r < 0)
                r = 0;
            if (r > 255)
                r = 255;

            if (g < 0)
                g = 0;
            if (g > 255)
                g = 255;

            if (b < 0)
                b = 0;
            if (b > 255)
                b = 255;

            // After clamping to [0, 255], the integer conversion of each float fits the 8-bit
            // field.
            pixels[i] = a1 | (ValueConverter.toInt(r) << 16) | (ValueConverter.toInt(g) << 8) | ValueConverter.toInt(b);
        }
    }

    /**
     * Computes Otsu's threshold over a luminance histogram.
     * Converts each ARGB pixel to luminance ({@code 0.2126 * r + 0.7152 * g + 0.0722 * b}),
     * fills the 256 bins, and scans all thresholds to maximise between-class variance.
     *
     * @param rgb ARGB pixel buffer
     * @return threshold that maximises between-class variance
     */
    public static byte computeOtsuThreshold(int[] rgb) {
        int[] histogram = new int[256];
        int i, k, px;
        for (i = 0; i < rgb.length; i++) {
            px = rgb[i];
            // The luminance weights sum to 1, so k stays within 0..255 and indexes the histogram
            // directly.
            k = ValueConverter.toInt((0.2126 * ((px >> 16) & 0xFF)) + (0.7152 * ((px >> 8) & 0xFF)) + (0.0722 * ((px) & 0xFF)));
            histogram[k]++;
        }

        int total = rgb.length;

        float sum = 0;
        for (i = 0; i < 256; i++) {
            // This is the weighted sum of intensities used to derive the foreground mean at every
            // threshold.
            sum += i * histogram[i];
        }

        float sumB = 0;
        int wB = 0;
        int wF;

        float varMax = 0;
        int threshold = 0;

        for (i = 0; i < 256; i++) {
            wB += histogram[i];
            // Leading empty bins have no background class, so they are skipped instead of dividing
            // by zero.
            if (wB == 0)
                continue;
            wF = total - wB;

            // Once every pixel is in the background there is no foreground class left and no
            // further threshold can score.
            if (wF == 0)
                break;

            sumB += (i * histogram[i]);
            float mB = sumB / wB;
            float mF = (sum - sumB) / wF;
            float varBetween = (float) wB * wF * (mB - mF) * (mB - mF);

            // Strict comparison keeps the lowest threshold on ties; an empty or single-intensity
            // image returns 0.
            if (varBetween > varMax) {
                varMax = varBetween;
                threshold = i;
            }
        }

        // Thresholds above 127 wrap to negative byte values, so callers must mask with 0xFF.
        return (byte) threshold;
    }
}

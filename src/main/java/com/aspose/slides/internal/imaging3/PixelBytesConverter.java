package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.colorprofile.transform.ColorTransform;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

/// <summary>
/// Converts 32-bit ARGB pixels to 32-bit CMYK colors.
/// </summary>
public class PixelBytesConverter {
    /// <summary>
    /// Transforms sRGB pixel data into CMYK.
    /// </summary>
    /// <param name="pixels">The sRGB pixels.</param>
    /// <param name="index">The index of first pixel.</param>
    /// <param name="count">The number of pixels to be converted.</param>
    /// <returns>The 32-bit CMYK bytes.</returns>
    public static byte[] toBytes(int[] pixels, int index, int count) {
        // The range is clipped to the array end, so the result may hold fewer than count pixels.
        int finalIndex = MathHelper.min(index + count, pixels.length);

        byte[] result = new byte[(finalIndex - index) * 4];

        int j = 0;
        for (int i = index; i < finalIndex; ++i) {
            // Alpha (bits 24-31) is ignored; only R, G and B take part.
            int b = ((pixels[i]) & 0xFF);
            int g = ((pixels[i] >> 8) & 0xFF);
            int r = ((pixels[i] >> 16) & 0xFF);

            // K is 255 minus the largest channel. For 0xFF336699 (r=51, g=102, b=153): k=102,
            // range=153, giving C=170, M=85, Y=0, K=102.
            int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);
            // At k == 255 (pure black) range would be zero, so C, M and Y are written as 0
            // directly to avoid dividing by zero.
            if (k < 255) {
                int range = 255 - k;

                // Bytes go out in C, M, Y, K order. Values above 127 wrap to negative Java bytes
                // but keep their unsigned bit pattern.
                result[(j++)] = (byte) ((byte) (255 * (range - r) / range));
                result[(j++)] = (byte) ((byte) (255 * (range - g) / range));
                result[(j++)] = (byte) ((byte) (255 * (range - b) / range));
                result[(j++)] = (byte) ((byte) (255 * (k) / 255));
            } else {
                result[(j++)] = (byte) ((byte) (255 * (0) / 255));
                result[(j++)] = (byte) ((byte) (255 * (0) / 255));
                result[(j++)] = (byte) ((byte) (255 * (0) / 255));
                result[(j++)] = (byte) ((byte) (255 * (k) / 255));
            }
        }

        return result;
    }

    /// <summary>
    /// Transforms sRGB pixel data into CMYK with embedded profiles.
    /// </summary>
    /// <param name="pixels">The sRGB pixels.</param>
    /// <param name="index">The index of first pixel.</param>
    /// <param name="count">The number of pixels to be converted.</param>
    /// <param name="srgbProfile">The sRGB ICC profile.</param>
    /// <param name="cmykProfile">The CMYK ICC profile.</param>
    /// <returns>The 32-bit CMYK bytes.</returns>
    public static byte[] toBytesWithProfiles(int[] pixels, int index, int count, Stream2 srgbProfile, Stream2 cmykProfile) {
        // A new transform is built for every call, even when the profiles stay the same.
        ColorTransform transform = new ColorTransform(srgbProfile, cmykProfile);

        double[] input = new double[3];
        double[] output = new double[4];
        int finalIndex = MathHelper.min(index + count, pixels.length);
        byte[] result = new byte[(finalIndex - index) * 4];

        int j = 0;
        for (int i = index; i < finalIndex; ++i) {
            int redIntensity = ((pixels[i] >> 16) & 0xFF);
            int greenIntensity = ((pixels[i] >> 8) & 0xFF);
            int blueIntensity = ((pixels[i]) & 0xFF);
            // Channels are normalized to 0..1 in R, G, B order; alpha is dropped.
            input[0] = (redIntensity) / 255.0;
            input[1] = (greenIntensity) / 255.0;
            input[2] = (blueIntensity) / 255.0;
            transform.transform(input, output);
            // Four output components, scaled back to 0..255 and rounded to a byte, are written in
            // transform output order.
            result[(j++)] = (byte) ((TypeChecks.roundToByte(output[0] * 255, 14)));
            result[(j++)] = (byte) ((TypeChecks.roundToByte(output[1] * 255, 14)));
            result[(j++)] = (byte) ((TypeChecks.roundToByte(output[2] * 255, 14)));
            result[(j++)] = (byte) ((TypeChecks.roundToByte(output[3] * 255, 14)));
        }

        return result;
    }
}

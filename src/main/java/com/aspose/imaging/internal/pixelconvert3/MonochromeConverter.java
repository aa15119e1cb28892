package com.aspose.imaging.internal.pixelconvert3;

import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Packs pixels at one bit each, most significant bit first, with each row starting on a fresh
 * byte.
 */
@Deprecated
public class MonochromeConverter extends RasterConverter
{
    private final static int LUMA_THRESHOLD = 0x7f;

    private final static byte BIT_CLEAR = 0;
    private final static byte BIT_SET = 1;

    private final double redCoefficient = 0.212655;
    private final double greenCoefficient = 0.715158;
    private final double blueCoefficient = 0.072187;


    public MonochromeConverter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }

    /**
     * Convert pixels to bitmap
     *
     * @param rgb    the source data
     * @param result the target data
     */
    @Override
    public void packPixels(int[] rgb, byte[] result)
    {
        packBits(rgb, result, true);
    }

    /**
     * Unpack monochrome image
     *
     * @param result the target data
     */
    @Override
    protected void unpackPixels(byte[] result)
    {
        int[] monoColorPixels = getRaster().getSamples(originX, originY, width, height, 0, (int[]) null);
        packBits(monoColorPixels, result, false);
    }

    /**
     * Bits are ORed in, so result must start zeroed, as getFrame guarantees. When isThresholded is
     * false, samples must already be 0 or 1.
     */
    private void packBits(int[] rgb, byte[] result, boolean isThresholded)
    {
        byte bitIndex = 7;
        int destIdx = 0;

        for (int srcIdx = 0; srcIdx < rgb.length; srcIdx++)
        {
            int bitValue = isThresholded ? thresholdBit(rgb[srcIdx]) : rgb[srcIdx];
            // The first pixel of a byte lands in bit 7.
            result[destIdx] |= bitValue << bitIndex;

            // Stops at bit 0 or at the end of a row, so no byte holds pixels from two rows.
            while (bitIndex != 0 && (srcIdx + 1) % width != 0)
            {
                bitIndex--;
                srcIdx++;
                bitValue = isThresholded ? thresholdBit(rgb[srcIdx]) : rgb[srcIdx];
                result[destIdx] |= bitValue << bitIndex;
            }

            bitIndex = 7;
            // At row end, step past this byte and the row padding. For width 10, the row uses 2
            // bytes, the second with only bits 7 and 6 set.
            if ((srcIdx + 1) % width == 0)
            {
                destIdx += padding + 1;
            }
            else
            {
                destIdx++;
            }
        }
    }

    /**
     * Map ARGB value to 1-bit color by thresholding its average intensity
     *
     * @param value the original ARGB color
     * @return 0 for dark color, 1 for light color
     */
    private int thresholdBit(int value)
    {
        float intensity = averageIntensity(value);
        // Pixels with an average above 127 are light; 127 itself maps to 0.
        return intensity > LUMA_THRESHOLD ? BIT_SET : BIT_CLEAR;
    }

    /**
     * Map ARGB value to 8-bits grayscale color
     *
     * @param value the original ARGB color
     * @return 0-255 gray color value
     */
    private float averageIntensity(int value)
    {
        // A plain average of R, G and B, ignoring alpha. For example, (255, 0, 0) gives 85, which
        // maps to 0.
        return (((value >> 16) & 0xff) + ((value >> 8) & 0xff) + (value & 0xff)) / 3.0f;
    }

    private double srgbToLinear(int srgb)
    {
        double cl = srgb / 255.0;
        if (cl <= 0.04045)
            return cl / 12.92;
        else
            return Math.pow((cl + 0.055) / 1.055, 2.4);
    }

    private int linearToSrgb(double k)
    {
        if (k <= 0.0031308)
            k *= 12.92;
        else
            k = (1 + 0.055) * Math.pow(k, 1 / 2.4) - 0.055;

        return (int)(k * 255 + 0.5);
    }

    private int computeLuma(int r, int g, int b)
    {
        final double linearLuN = redCoefficient * srgbToLinear(r) + greenCoefficient * srgbToLinear(g) + blueCoefficient * srgbToLinear(b);
        return linearToSrgb(linearLuN);
    }
}

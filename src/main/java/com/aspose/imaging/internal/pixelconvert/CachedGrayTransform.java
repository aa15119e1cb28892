/*
 * Turns 8-bit gray levels into RGB byte triplets through a color-management transform built from a
 * source and a destination profile, caching each result keyed by the gray byte. Calls on one
 * instance must not overlap, because every conversion reuses the same input and output scratch
 * arrays and the same cache.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.colormanagement.ColorTransform;
import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Converts luma values to RGB triplets, using cached transform results.
 */
public class CachedGrayTransform {
    private ColorTransform transform;
    private double[] grayInput = new double[1];
    private double[] rgbOutput = new double[3];
    private final HuffmanTableMap<byte[]> cache = new HuffmanTableMap<>();

    public CachedGrayTransform(Stream sourceProfile, Stream destinationProfile, boolean enableBlackCompensation, boolean enableKeepBlack) {
        transform = new ColorTransform(true, enableBlackCompensation, enableKeepBlack);
        transform.addProfile(sourceProfile);
        transform.addProfile(destinationProfile);
    }

    public void convertGray(byte luma, byte[] rgbOut) {
        // Single-element array that acts as an out parameter for tryGetValue; holder[0] only
        // matters when the lookup reports a hit.
        byte[][] holder = {null};
        final boolean missing = !cache.tryGetValue(luma, holder);
        byte[] cached = holder[0];
        if (missing) {
            cached = new byte[3];
            // The unsigned gray level is scaled to the 0..1 range, so byte 0xFF becomes 1.0 and
            // 0x80 about 0.502.
            grayInput[0] = (luma & 255) / 255f;
            transform.convert(grayInput, rgbOutput);
            // Each transform output is scaled back to 0..255 with 0.5 added for rounding, so 0.5
            // becomes 128.0.
            final int scaledR = ValueConverter.toInt(rgbOutput[0] * 255 + 0.5);
            final int scaledG = ValueConverter.toInt(rgbOutput[1] * 255 + 0.5);
            final int scaledB = ValueConverter.toInt(rgbOutput[2] * 255 + 0.5);
            // Out-of-range results are clamped so the narrowing cast cannot wrap; an output of
            // 1.02 scales to about 260.6 and is stored as 255.
            if (scaledR > 255) {
                cached[0] = (byte) 255;
            } else if (scaledR < 0) {
                cached[0] = (byte) 0;
            } else {
                cached[0] = (byte) scaledR;
            }
            if (scaledG > 255) {
                cached[1] = (byte) 255;
            } else if (scaledG < 0) {
                cached[1] = (byte) 0;
            } else {
                cached[1] = (byte) scaledG;
            }
            if (scaledB > 255) {
                cached[2] = (byte) 255;
            } else if (scaledB < 0) {
                cached[2] = (byte) 0;
            } else {
                cached[2] = (byte) scaledB;
            }
            cache.put(luma, cached);
        }
        // The caller's array must hold at least three bytes; it receives a copy of the three
        // cached values, not the cached array itself.
        rgbOut[0] = cached[0];
        rgbOut[1] = cached[1];
        rgbOut[2] = cached[2];
    }
}

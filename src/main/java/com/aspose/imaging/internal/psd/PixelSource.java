/*
 * Chooses an alpha sampler for an image, based on which channel keys are present and whether the
 * image has a layer mask. Key -1 supplies alpha bytes, and -2 and -3 supply mask planes. The base
 * class returns the same opaque value for every pixel and is the result when neither a mask nor
 * alpha applies.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.dictionary.IntKeyedMap;

public class PixelSource
{
    public static PixelSource create(PsdImage image, IntKeyedMap<byte[]> channels)
    {
        boolean hasAlpha = channels.containsKey(-1);
        LayerRecord mask = image.getLayerMask();

        // Without a layer mask the mask planes are ignored, and only the -1 channel is used, if it
        // exists.
        if (mask != null)
        {
            // -2 alone: alpha is ANDed with it, or with no alpha, -2 itself becomes a rectangular
            // alpha.
            if (channels.containsKey(-2) && !channels.containsKey(-3))
            {
                if (hasAlpha)
                {
                    return new MaskedAlphaSource(channels.get(-1), channels.get(-2), mask);
                }
                if (!channels.containsKey(-3))
                {
                    return new RectangleAlphaSource(channels.get(-2), mask);
                }
            }

            // -3 present: alpha with both masks uses the two-mask source, and alpha with only -3
            // is masked by -3. With no alpha, -2 is preferred over -3 as the rectangular alpha.
            if (channels.containsKey(-3))
            {
                if (hasAlpha)
                {
                    if (channels.containsKey(-2))
                    {
                        return new LayeredMaskAlphaSource(channels.get(-1),
                                channels.get(-2),
                                channels.get(-3),
                                mask);
                    }

                    return new MaskedAlphaSource(channels.get(-1), channels.get(-3), mask);
                }

                if (channels.containsKey(-2))
                    return new RectangleAlphaSource(channels.get(-2), mask);
                else
                    return new RectangleAlphaSource(channels.get(-3), mask);
            }
        }

        if (hasAlpha)
        {
            return new AlphaSource(channels.get(-1));
        }

        return new PixelSource();
    }

    public int sample(int x, int y, int offset)
    {
        // Equals 0xFF000000, alpha 255 in the top byte, the same layout the subclasses return.
        return -16777216; // Opaque black.
    }
}

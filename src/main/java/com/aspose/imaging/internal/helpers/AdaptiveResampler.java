/*
 * Scales a packed ARGB32 image by picking one of two scalers from ResamplerFactory, based on how
 * much the target enlarges the source. It checks the input, reads the source size through
 * ChannelPanels, compares the width and height ratios with 3, and hands the same arguments to the
 * chosen scaler.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Chooses a resampler by the ratio between the target and the source size.
 */
class AdaptiveResampler implements PixelScaler
{
    @Override
    public int[] scale(int[] packedImage, int sourceWidth, int width, int height)
    {
        if (packedImage == null)
        {
            throw new ArgumentNullException("packedImage");
        }

        // A zero width with pixels present is rejected here. A zero width with an empty array goes
        // on, and ChannelPanels then throws.
        if (sourceWidth == 0 && packedImage.length != 0)
        {
            throw new ImageException("Invalid image width");
        }

        // Only the width and height are read from the split panels. Height is derived as length /
        // sourceWidth.
        ChannelPanels images = new ChannelPanels(packedImage, sourceWidth);
        double ratioX = (double) width / (double) images.getWidth();
        double ratioY = (double) height / (double) images.getHeight();
        // Option 1 is used when either axis grows less than threefold, and that includes any
        // shrink. For example, 100x50 to 250x200 gives ratios 2.5 and 4, so option 1. 100x50 to
        // 300x150 gives 3 and 3, so option 2.
        PixelScaler scaler = (ratioX < 3 || ratioY < 3)
                ? new ResamplerFactory().createScaler(1)
                : new ResamplerFactory().createScaler(2);
        if (scaler != null)
        {
            return scaler.scale(packedImage, sourceWidth, width, height);
        }

        // Returned when the factory yields no scaler for the option.
        return null;
    }
}

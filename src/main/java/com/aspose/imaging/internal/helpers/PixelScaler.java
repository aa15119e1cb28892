package com.aspose.imaging.internal.helpers;

/**
 * Declares a contract for scaling an image whose pixels are stored in a packed ARGB32 format.
 */
public interface PixelScaler
{
    /**
     * Resizes the supplied packed ARGB image to the specified target dimensions.
     *
     * @param packedImage packed source image.
     * @param sourceWidth source width.
     * @param width target width.
     * @param height target height.
     * @return resized packed raster image, or null if scaling is unavailable.
     */
    int[] scale(int[] packedImage, int sourceWidth, int width, int height);
}

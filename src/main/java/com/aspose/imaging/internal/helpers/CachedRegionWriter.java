package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.pixels.BitmapPixelCopier;

/**
 * Provides functionality to write a region of pixels to a cached image with buffering capabilities.
 */
public class CachedRegionWriter extends PixelBufferBase
{
    /**
     * Initializes a new instance of the {@link CachedRegionWriter} class.
     *
     * @param image The image to write to.
     */
    public CachedRegionWriter(RasterImage image)
    {
        super(image);
    }

    /**
     * Writes a region of pixels to the cached image with the specified bounds and pixel data.
     *
     * @param rectangle the bounds of the region to write.
     * @param bitmap the bitmap containing the pixel data.
     * @param pixels the pixel data array.
     */
    @Override
    public void writeRegion(Rectangle rectangle, Bitmap bitmap, int[] pixels)
    {
        // Bounds and pixels must be stored before the processing below, because saveRegion reads
        // them back through this object.
        this.setBounds(rectangle);
        this.setPixels(pixels);

        // Fills the pixels array from the bitmap, so PixelGuard sees the data that will be saved.
        BitmapPixelCopier.copy(bitmap, pixels);

        int licenseHash = image.hashCode() ^ PixelGuard.key.hashCode();
        // Uses the same key combination as GuardedPixelLoader, so both paths reach the same
        // PixelGuard state for the image.
        PixelGuard.forImage(image, licenseHash).processSaved(rectangle, pixels);

        // This writer is passed as the listener, so saveRegion is called back for each processed
        // sub-rectangle.
        RectangleProcessor.processWithListener(rectangle, this, this.image);
    }
}

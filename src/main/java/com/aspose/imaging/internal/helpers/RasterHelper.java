package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.encoding.ImageDataProvider;
import com.aspose.imaging.internal.encoding.PayloadDecoder;

/**
 * <p>
 * Runs regions of raster images through the internal
 * <strong>RasterImage</strong> renderer, which applies the licence evaluation
 * watermark to non-licensed operations.
 *
 */
public final class RasterHelper
{
    private RasterHelper()
    {
    }

    static int getHashSeed()
    {
        return 529331332;
    }

    /**
     * Determines whether the watermark has to be applied to the current
     * operation. The image license setting overrides the global licence.
     *
     * @param image the image about to be rendered
     * @return {@code true} when an image or the global setting imposes the
     * evaluation watermark
     */
    public static boolean isEvaluation(Image image)
    {
        int hasValue = 0;
        if (image != null)
        {
            hasValue = PayloadDecoder.extractValue(PayloadDecoder.getRootData(image));
        }
        return (hasValue == 0 && LicenseContext.getLicenseMode() == LicenseMode.Evaluation) || (hasValue == 1);
    }

    /**
     * Draws the specified region of the image into the sampling so that the
     * watermark is applied when required.
     *
     * @param image    the source image
     * @param sampling the destination sampling
     * @param bounds   the part of the image to display
     */
    public static void processRegion(RasterImage image, IntSequence sampling, Rectangle bounds)
    {
        if (isEvaluation(image))
        {
            ImageDataProvider.register(image, image);

            CropBounds srcRect = new CropBounds(bounds);
            ImageDataProvider.lookup(image).draw(new CropBounds(bounds),
                srcRect.getBounds(),
                sampling,
                image.getDrawSettings(),
                null);

            ImageDataProvider.unregister(image);
        }
    }

    private static class CropBounds implements IObjectWithBounds
    {
        private final Rectangle bounds = new Rectangle();

        public CropBounds(Rectangle rect)
        {
            rect.CloneTo(this.bounds);
        }

        @Override
        public Rectangle getBounds()
        {
            return new Rectangle(0, 0, this.bounds.getWidth(), this.bounds.getHeight());
        }

        @Override
        public int getHeight()
        {
            return this.bounds.getHeight();
        }

        @Override
        public Size getSize()
        {
            return new Size(this.bounds.getWidth(), this.bounds.getHeight());
        }

        @Override
        public int getWidth()
        {
            return this.bounds.getWidth();
        }
    }
}

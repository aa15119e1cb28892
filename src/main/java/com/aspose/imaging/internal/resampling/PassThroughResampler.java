package com.aspose.imaging.internal.resampling;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.helpers.ResamplerFactory;

/**
 * The pass through point resampler.
 */
public class PassThroughResampler extends Resampler
{
    /**
     * Initializes a new instance of the {@link PassThroughResampler} class.
     *
     * @param targetWidth  Width of the target image.
     * @param targetHeight Height of the target image.
     * @param sourceWidth  Width of the source image.
     * @param sourceHeight Height of the source image.
     * @param loader       The loader.
     */
    public PassThroughResampler(int targetWidth, int targetHeight, int sourceWidth, int sourceHeight, IPartialArgb32PixelLoader loader, BufferFactory bufferFactory)
    {
        super(targetWidth, targetHeight, sourceWidth, sourceHeight, loader, bufferFactory);
    }

    /**
     * Process the specified source.
     *
     * @param source            The data.
     * @param sourceData        The source data.
     */
    @Override
    public void process(Rectangle source, final int[] sourceData, Point sourcePremultiply, Point targetPremultiply)
    {
        // The part of the target that matches this source block; empty results are skipped.
        Rectangle targetRectangle = getSourceRectangle(source);
        int sourceWidth = source.getWidth();// source width       
        int targetWidth = targetRectangle.getWidth();// target width
        int targetHeight = targetRectangle.getHeight();// target height
        if (targetWidth > 0 && targetHeight > 0)
        {
            // Scaler kind 0 maps the source block onto the target size directly, with no filtering
            // between pixels.
            getLoader().process(targetRectangle, new ResamplerFactory().createScaler(0).scale(sourceData, sourceWidth, targetWidth, targetHeight), targetRectangle.getLocation(),
                    new Point(targetRectangle.getRight(), targetRectangle.getBottom()));
            // Progress is reported only for blocks that wrote pixels.
            getContext().notifyProcessed();
        }
    }

}

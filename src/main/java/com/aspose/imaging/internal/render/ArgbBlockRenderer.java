package com.aspose.imaging.internal.render;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.psd.ArgbPixelCollector;

/**
 * Provides block renderer for pixel adjustment layers
 */
public class ArgbBlockRenderer extends BlockRenderer {
    /**
     * Initializes a new instance of the {@link ArgbBlockRenderer} class.
     *
     * @param source The source.
     */
    public ArgbBlockRenderer(ImageContainer source) {
        super(source);
    }

    /**
     * Renders the source block
     *
     * @param blockId  The block id.
     * @param r        The picture rectangle.
     * @param pixels   The output pixels.
     * @param offStart The start offset.
     * @param offEnd   The end offset.
     */
    @Override
    public void renderBlock(int blockId, Rectangle r, ArgbRaster pixels, Point offStart, Point offEnd) {
        // The layer at blockId must be a PixelAdjustmentLayer, or the cast throws
        // ClassCastException.
        PixelAdjustmentLayer layer = (PixelAdjustmentLayer) getSource().getLayers()[blockId];

        ArgbPixelCollector loader = new ArgbPixelCollector();
        // Reads only the pixels in r, so the adjustment sees what is already composited
        // beneath this layer in that block.
        pixels.loadPartialArgb32Pixels(r, loader);

        // The adjusted result must be an int[] of ARGB pixels covering r, and it replaces the
        // pixels in r.
        pixels.saveArgb32Pixels(r, (int[]) layer.applyAdjustment(r, loader.getPixels(), offStart, offEnd).getResult());
    }
}

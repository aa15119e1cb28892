package com.aspose.imaging.internal.render;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.imageresources.ImageContainer;

/**
 * Provides block renderer for decoded and non-decoded layers
 */
public abstract class BlockRenderer {
    
    private final ImageContainer source;

    /**
     * Initializes a new instance of the {@link BlockRenderer} class.
     *
     * @param source The source.
     */
    protected BlockRenderer(final ImageContainer source) {
        this.source = source;
    }

    /**
     * Gets the source image.
     *
     * @return Source image
     */
    protected final ImageContainer getSource() {
        return this.source;
    }

    /**
     * Renders layer imgIndex of the source into output, limited to targetRect.
     */
    public abstract void renderBlock(final int imgIndex, final Rectangle targetRect, final ArgbRaster output, Point offset, Point viewportLoc);
}

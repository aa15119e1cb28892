/*
 * Base for processors that scan image regions for content that differs from a background color.
 * Each subclass records bounds through saveRegion, reports them with hasBounds, and clears them
 * with reset.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.RegionSaver;

abstract class BaseRasterProcessor implements RegionSaver
{
    protected final RasterImage image;
    protected final int backgroundColor;

    protected BaseRasterProcessor(RasterImage image, int backgroundColor) {
        this.image = image;
        this.backgroundColor = backgroundColor;
    }

    abstract boolean hasBounds();
    abstract void reset();

    @Override
    public abstract void saveRegion(Rectangle rectangle);
}

/*
 * Fills a Region with the supplied brush by converting it through RegionExtensions.toGdiRegion
 * into a TransformMatrix and passing that to renderPaintSource.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Region;
import com.aspose.imaging.extensions.RegionExtensions;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public class FillRegionOperation extends BrushEffect {
    /**
     * Stored by reference, so changes made to the Region object after setRegion are seen when the
     * effect runs.
     */
    private Region region2;

    public Region getRegion() {
        return region2;
    }

    public void setRegion(Region value) {
        region2 = value;
    }

    @Override
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        TransformMatrix nativeRegion = RegionExtensions.toGdiRegion(this.region2);
        try {
            g.renderPaintSource(brush, nativeRegion);
        } finally {
            // Disposed in finally after rendering, including when renderPaintSource throws;
            // skipped when the conversion yields null.
            if (nativeRegion != null) {
                nativeRegion.dispose();
            }
        }
    }
}

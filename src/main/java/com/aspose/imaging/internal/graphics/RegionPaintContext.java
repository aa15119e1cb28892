/*
 * Restricts another paint context to a rectangle: getRaster asks the inner context only for the
 * part of each tile overlapping the region, leaves the rest blank, and reuses one raster between
 * calls.
 */
package com.aspose.imaging.internal.graphics;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class RegionPaintContext implements PaintContext {
    private final IntRect region;
    private final PaintContext inner;
    private WritableRaster cachedRaster;
    /**
     * Never written after creation, so it stays blank and is used to clear cachedRaster.
     */
    private WritableRaster spareRaster;

    RegionPaintContext(IntRect region, PaintContext inner) {
        this.region = region;
        this.inner = inner;
    }

    @Override
    public void dispose() {
        inner.dispose();
        cachedRaster = null;
        spareRaster = null;
    }

    @Override
    public ColorModel getColorModel() {
        return inner.getColorModel();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        // Rasters are replaced only for a larger tile, so the returned raster can exceed w by h;
        // otherwise setRect wipes the previous tile.
        if (cachedRaster == null || cachedRaster.getWidth() < w || cachedRaster.getHeight() < h) {
            cachedRaster = getColorModel().createCompatibleWritableRaster(w, h);
            spareRaster = getColorModel().createCompatibleWritableRaster(w, h);
        } else {
            cachedRaster.setRect(spareRaster);
        }
        IntRect queried = new IntRect(x, y, w, h);
        IntRect intersected = IntRect.intersect(queried, region);
        int iw = intersected.getWidth(), ih = intersected.getHeight();
        if (iw > 0 && ih > 0) {
            int ix = intersected.getX(), iy = intersected.getY();
            Raster innerRaster = inner.getRaster(ix, iy, iw, ih);
            Object data = innerRaster.getDataElements(0, 0, iw, ih, null);
            // Placed relative to the tile origin: a region at (10,10) in a tile at (8,8) lands at
            // offset (2,2).
            cachedRaster.setDataElements(ix - x, iy - y, iw, ih, data);
        }
        return cachedRaster;
    }
}

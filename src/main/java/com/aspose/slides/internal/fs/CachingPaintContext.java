/*
 * Wraps another PaintContext so each getRaster request is answered from one reused raster: only
 * the part of the request inside clipRegion is fetched from the delegate and copied in, and the
 * rest is left blank.
 */
package com.aspose.slides.internal.fs;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class CachingPaintContext implements PaintContext {
	private IntRectangle clipRegion;
	private PaintContext delegate;
	private WritableRaster cachedRaster;
	private WritableRaster tempRaster;

	CachingPaintContext(IntRectangle clipRegion, PaintContext delegate) {
		this.clipRegion = clipRegion;
		this.delegate = delegate;
	}

	public void dispose() {
		delegate.dispose();
		this.cachedRaster = null;
		this.tempRaster = null;
	}

	public ColorModel getColorModel() {
		return delegate.getColorModel();
	}

	public Raster getRaster(int x, int y, int w, int h) {
		// tempRaster is never written to; it clears data
		// left in the reused raster by earlier getRaster calls
		if (cachedRaster == null || cachedRaster.getWidth() < w || cachedRaster.getHeight() < h) {
			cachedRaster = getColorModel().createCompatibleWritableRaster(w, h);
			tempRaster = getColorModel().createCompatibleWritableRaster(w, h);
		} else {
			// reuse allocated cached raster
			cachedRaster.setRect(tempRaster);
		}
		IntRectangle rect = IntRectangle.intersect(new IntRectangle(x, y, w, h), clipRegion);
		w = rect.getWidth();
		h = rect.getHeight();
		if (w > 0 && h > 0) {
			int rx = rect.getX();
			int ry = rect.getY();
			Object pixels = delegate.getRaster(rx, ry, w, h).getDataElements(0, 0, w, h, null);
			// Pixels land at the clipped area's offset from the request origin: with x = 10 and rx
			// = 50 they start at column 40.
			cachedRaster.setDataElements(rx - x, ry - y, w, h, pixels);
		}
		return cachedRaster;
	}
}

/*
 * Paints a fixed color over the destination wherever the source is not fully transparent, using
 * each source pixel only for its alpha. compose walks the intersection of source and destination
 * bounds, reads pixels through the stored color models and blends the constant color over the
 * destination with a source-over formula; binaryAlpha is not read.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class ConstantColorComposite extends BitwiseCompositeContext {
	/**
	 * Packed ARGB; only its RGB bytes are used, because the alpha of each blend comes from the
	 * source raster.
	 */
	private int color;
	
	public ConstantColorComposite(int color, ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
		super(srcColorModel, dstColorModel, hints);
		this.color = color;
	}
	
	@Override
	public void compose(Raster srcRaster, Raster dstInRaster, WritableRaster dstOutRaster) {
		Rectangle bounds = srcRaster.getBounds().intersection(dstInRaster.getBounds());
		
		int srcPixelRGB, dstPixelRGB;
		int retPixelRGB;
		int minX, minY, maxX, maxY;
		int srcAlpha, dstAlpha;
		float a, r, g, b, _a, _r, _g, _b;
		float _1__a;
		
		// One pixel buffer per color model, passed back into every getDataElements call so the
		// loop does not allocate per pixel.
		Object srcPixelData = srcColorModel.getDataElements(0, null);
		Object dstPixelData = dstColorModel.getDataElements(0, null);
		
		minX = bounds.x;
		minY = bounds.y;
		maxX = minX + bounds.width;
		maxY = minY + bounds.height;
		
		for (int x = minX; x < maxX; ++x)
			for (int y = minY; y < maxY; ++y) {
				srcPixelData = srcRaster.getDataElements(x, y, srcPixelData);
				srcPixelRGB = srcColorModel.getRGB(srcPixelData);
				srcAlpha = (srcPixelRGB >> 24) & 0xff;
				
				// The output pixel is not written here, so it keeps whatever dstOutRaster already
				// held.
				if (srcAlpha == 0)
					continue;
				
				dstPixelData = dstInRaster.getDataElements(x, y, dstPixelData);
				dstPixelRGB = dstColorModel.getRGB(dstPixelData);
				srcPixelRGB = color;
				
				dstAlpha = (dstPixelRGB >> 24) & 0xff;
				a = srcAlpha / 255.0f; // normalized (0.0f; 1.0f)
				r = ((srcPixelRGB & 0xff0000) >> 16) / 255.0f * a;
				g = ((srcPixelRGB & 0xff00) >> 8) / 255.0f * a;
				b = (srcPixelRGB & 0xff) / 255.0f * a;
				
				_a = dstAlpha / 255.0f; // normalized (0.0f; 1.0f)
				_r = ((dstPixelRGB & 0xff0000) >> 16) / 255.0f * _a;
				_g = ((dstPixelRGB & 0xff00) >> 8) / 255.0f * _a;
				_b = (dstPixelRGB & 0xff) / 255.0f * _a;
				
				_1__a = 1 - a;
				// Source-over: srcAlpha 128 (a about 0.502) over an opaque destination gives alpha
				// 0.502 + 1 * 0.498 = 1, and a constant red of 255 over a destination red of 0
				// gives 0.502 / 1, stored as 128. _a is never zero since a is above zero.
				_a = a + _a * _1__a;
				_r = (r + _r * _1__a) / _a;
				_g = (g + _g * _1__a) / _a;
				_b = (b + _b * _1__a) / _a;
				
				int _a1 = Math.min(255, Math.round(_a * 255)); // de normalized
				int _r1 = Math.min(255, Math.round(_r * 255)); // de normalized
				int _g1 = Math.min(255, Math.round(_g * 255)); // de normalized
				int _b1 = Math.min(255, Math.round(_b * 255)); // de normalized
				retPixelRGB = (_a1 << 24) + (_r1 << 16) + (_g1 << 8) + _b1;
				
				dstPixelData = dstColorModel.getDataElements(retPixelRGB, dstPixelData);
				dstOutRaster.setDataElements(x, y, dstPixelData);
			}
	}
}

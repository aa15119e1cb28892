/*
 * Combines source OR inverted destination, but only where the destination is visibly present:
 * destination alpha above alphaThreshold gets the bitwise result, while a near-transparent
 * destination instead receives white whose alpha is the mean of the source RGB channels.
 * binaryAlpha selects between an on/off loop that writes opaque results and a loop that blends
 * with source-over and scales the fallback alpha by the source alpha.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class NotDstOrComposite extends BitwiseCompositeContext {
	public NotDstOrComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
		super(srcColorModel, dstColorModel, hints);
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
		
		Object srcPixelData = srcColorModel.getDataElements(0, null);
		Object dstPixelData = dstColorModel.getDataElements(0, null);
		
		minX = bounds.x;
		minY = bounds.y;
		maxX = minX + bounds.width;
		maxY = minY + bounds.height;
		
		if (binaryAlpha)
			for (int x = minX; x < maxX; ++x)
				for (int y = minY; y < maxY; ++y) {
					srcPixelData = srcRaster.getDataElements(x, y, srcPixelData);
					srcPixelRGB = srcColorModel.getRGB(srcPixelData);
					// Binary mode: source alpha under 128 is treated as absent and the output
					// pixel is not written.
					if (((srcPixelRGB >> 24) & 0xff) < 128)
						continue;
					
					dstPixelData = dstInRaster.getDataElements(x, y, dstPixelData);
					dstPixelRGB = dstColorModel.getRGB(dstPixelData);
					if (((dstPixelRGB >> 24) & 0xff) > alphaThreshold) {
						// Example: source 0xFF101010 and destination 0xFFF0F0F0; ~dst is
						// 0x000F0F0F and the OR gives 0xFF1F1F1F, then the mask makes the alpha
						// 0xFF in every case.
						retPixelRGB = (srcPixelRGB | ~dstPixelRGB) | 0xff000000;
					} else {
						int red = (srcPixelRGB & 0xff0000) >> 16;
						int green = (srcPixelRGB & 0xff00) >> 8;
						int blue = srcPixelRGB & 0xff;
						
						// Channel mean goes into the alpha byte over white RGB: pure red 255, 0, 0
						// gives (255 + 0 + 0) / 3 = 85, so 0x55FFFFFF. The mean is at most 255, so
						// it fits the byte.
						retPixelRGB = (0xffffff | (((red + green + blue) / 3) << 24));
					}
					
					dstPixelData = dstColorModel.getDataElements(retPixelRGB, dstPixelData);
					dstOutRaster.setDataElements(x, y, dstPixelData);
				}
		else
			for (int x = minX; x < maxX; ++x)
				for (int y = minY; y < maxY; ++y) {
					srcPixelData = srcRaster.getDataElements(x, y, srcPixelData);
					srcPixelRGB = srcColorModel.getRGB(srcPixelData);
					srcAlpha = (srcPixelRGB >> 24) & 0xff;
					if (srcAlpha == 0)
						continue;
					
					dstPixelData = dstInRaster.getDataElements(x, y, dstPixelData);
					dstPixelRGB = dstColorModel.getRGB(dstPixelData);
					dstAlpha = (dstPixelRGB >> 24) & 0xff;
					
					if (dstAlpha > alphaThreshold) {
						// Inverting dstPixelRGB also flips its alpha byte into srcPixelRGB, which
						// does not matter because only the RGB masks are read afterwards.
						srcPixelRGB |= ~dstPixelRGB;
						
						a = srcAlpha / 255.0f;
						r = ((srcPixelRGB & 0xff0000) >> 16) / 255.0f * a;
						g = ((srcPixelRGB & 0xff00) >> 8) / 255.0f * a;
						b = (srcPixelRGB & 0xff) / 255.0f * a;
						
						_a = dstAlpha / 255.0f;
						_r = ((dstPixelRGB & 0xff0000) >> 16) / 255.0f * _a;
						_g = ((dstPixelRGB & 0xff00) >> 8) / 255.0f * _a;
						_b = (dstPixelRGB & 0xff) / 255.0f * _a;
						
						_1__a = 1 - a;
						_a = a + _a * _1__a;
						_r = (r + _r * _1__a) / _a;
						_g = (g + _g * _1__a) / _a;
						_b = (b + _b * _1__a) / _a;
						
						int _a1 = Math.min(255, Math.round(_a * 255));
						int _r1 = Math.min(255, Math.round(_r * 255));
						int _g1 = Math.min(255, Math.round(_g * 255));
						int _b1 = Math.min(255, Math.round(_b * 255));
						retPixelRGB = (_a1 << 24) + (_r1 << 16) + (_g1 << 8) + _b1;
					}
					else {
						int red = (srcPixelRGB & 0xff0000) >> 16;
						int green = (srcPixelRGB & 0xff00) >> 8;
						int blue = srcPixelRGB & 0xff;
						
						// Same white fallback with the mean scaled by source alpha: red 255, 0, 0
						// at srcAlpha 128 gives 85 * 128 / 255 = 42 in integer arithmetic, so
						// 0x2AFFFFFF; the shift binds after the arithmetic.
						retPixelRGB = 0xffffff | ((red + green + blue) / 3 * srcAlpha / 255 << 24);
					}
					
					dstPixelData = dstColorModel.getDataElements(retPixelRGB, dstPixelData);
					dstOutRaster.setDataElements(x, y, dstPixelData);
				}
	}
}

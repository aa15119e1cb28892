/*
 * Combines source and destination with a bitwise XNOR, which sets a bit wherever the two pixels
 * agree, so identical channels come out 0xFF and complementary ones 0x00. In binary mode source
 * pixels with alpha below 128 are skipped and the result is written opaque; otherwise only fully
 * transparent source pixels are skipped and the XNOR color is blended over the destination using
 * the source alpha.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class XnorComposite extends BitwiseCompositeContext {
	public XnorComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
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
					if (((srcPixelRGB >> 24) & 0xff) < 128)
						continue;
					
					dstPixelData = dstInRaster.getDataElements(x, y, dstPixelData);
					dstPixelRGB = dstColorModel.getRGB(dstPixelData);
					
					// Per channel: source 0x0F with destination 0xFF gives ~0x0F = 0xF0, then XOR
					// 0xFF = 0x0F; equal channels such as 0x80 and 0x80 give 0xFF.
					retPixelRGB = ~srcPixelRGB ^ dstPixelRGB;
					// The alpha byte is forced to 0xFF only at conversion time; retPixelRGB itself
					// keeps the XNOR alpha bits.
					dstPixelData = dstColorModel.getDataElements(retPixelRGB | 
                                    0xff000000, dstPixelData);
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
				
					// srcAlpha was saved before this line because the XNOR also rewrites the alpha
					// byte of srcPixelRGB.
					srcPixelRGB = ~srcPixelRGB ^ dstPixelRGB;
					dstAlpha = (dstPixelRGB >> 24) & 0xff;
					
					a = srcAlpha / 255.0f;
					r = ((srcPixelRGB & 0xff0000) >> 16) / 255.0f * a;
					g = ((srcPixelRGB & 0xff00) >> 8) / 255.0f * a;
					b = (srcPixelRGB & 0xff) / 255.0f * a;
					
					_a = dstAlpha / 255.0f;
					_r = ((dstPixelRGB & 0xff0000) >> 16) / 255.0f * _a;
					_g = ((dstPixelRGB & 0xff00) >> 8) / 255.0f * _a;
					_b = (dstPixelRGB & 0xff) / 255.0f * _a;
					
					_1__a = 1 - a;
					// New alpha is a + dstAlpha * (1 - a); at srcAlpha 255 the pixel is fully
					// opaque and equals the XNOR color whatever the destination held.
					_a = a + _a * _1__a;
					_r = (r + _r * _1__a) / _a;
					_g = (g + _g * _1__a) / _a;
					_b = (b + _b * _1__a) / _a;
					
					int _a1 = Math.min(255, Math.round(_a * 255));
					int _r1 = Math.min(255, Math.round(_r * 255));
					int _g1 = Math.min(255, Math.round(_g * 255));
					int _b1 = Math.min(255, Math.round(_b * 255));
					retPixelRGB = (_a1 << 24) + (_r1 << 16) + (_g1 << 8) + _b1;
					
					dstPixelData = dstColorModel.getDataElements(retPixelRGB, dstPixelData);
					dstOutRaster.setDataElements(x, y, dstPixelData);
				}
	}
}

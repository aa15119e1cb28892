/*
 * Blends a source raster into a destination raster pixel by pixel over the area where their bounds
 * overlap. Both pixels are read through their colour models as ARGB ints, and the result is
 * written back through the destination model. With hintEnabled set, a hard source-alpha threshold
 * of 128 replaces fractional blending; otherwise a weighted source-over mix is computed. In both
 * modes a destination whose alpha is 25 or less is replaced by white, with an alpha taken from the
 * inverted source brightness.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class AlphaBlendContext extends BlendContextBase
{
	public AlphaBlendContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());

		// Each call yields a pixel buffer of the model's transfer type. Passing it back into
		// getDataElements for every pixel reuses it instead of allocating one per pixel.
		Object srcPixel = srcModel.getDataElements(0, null);
		Object dstPixel = dstModel.getDataElements(0, null);

		int maxX = bounds.x + bounds.width;
		int maxY = bounds.y + bounds.height;

		if (hintEnabled)
		{
			for (int x = bounds.x; x < maxX; x++)
			{
				for (int y = bounds.y; y < maxY; y++)
				{
					int s = srcModel.getRGB(src.getDataElements(x, y, srcPixel));
					// Source pixels below alpha 128 leave dstOut unwritten at this position.
					if (((s >> 24) & 0xff) >= 128)
					{
						int d = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
						int r;
						// Inverting the source and OR-ing in the destination gives this: opaque
						// black 0xFF000000 becomes opaque white, and opaque white keeps the
						// destination colour, forced fully opaque.
						if (((d >> 24) & 0xff) > 25)
							r = (~s) | d | 0xff000000;
						else
						{
							// Nearly transparent destination: alpha from the inverted source brightness.
							int a = (255 & ~((((s & 0xff0000) >> 16) + ((s & 0xff00) >> 8) + (s & 0xff)) / 3));
							r = 0x00ffffff | (a << 24);
						}
						dstOut.setDataElements(x, y, dstModel.getDataElements(r, dstPixel));
					}
				}
			}
		}
		else
		{
			for (int x = bounds.x; x < maxX; x++)
			{
				for (int y = bounds.y; y < maxY; y++)
				{
					int s = srcModel.getRGB(src.getDataElements(x, y, srcPixel));

					int a = (s >> 24) & 0xff;
					// Fully transparent source pixels leave dstOut unwritten.
					if (a == 0)
					{
						continue;
					}

					int d = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
					int da = (d >> 24) & 0xff;
					if (da > 25)
					{
						s = ~s | d; // Source with empty space for the destination.

						// Premultiplied source-over: outA = sa + da*(1-sa), and each channel is
						// then divided by outA to undo premultiplication. _a is never zero because
						// a is at least 1 here. With a = 255, fdx is 0, so the output is exactly
						// the inverted-OR source colour, opaque.
						float sa = a / 255.0f;
						float sr = (((s & 0xff0000) >> 16) / 255.0f) * sa;
						float sg = (((s & 0xff00) >> 8) / 255.0f) * sa;
						float sb = (((s & 0xff)) / 255.0f) * sa;

						float da2 = da / 255.0f;
						float dr = (((d & 0xff0000) >> 16) / 255.0f) * da2;
						float dg = (((d & 0xff00) >> 8) / 255.0f) * da2;
						float db = (((d & 0xff)) / 255.0f) * da2;

						float fdx = 1.0f - sa;
						float _a = sa + da2 * fdx;
						int outA = Math.min(255, Math.round(_a * 255f));
						int
								outR = Math.min(255, Math.round((sr + dr * fdx) / _a * 255f)),
								outG = Math.min(255, Math.round((sg + dg * fdx) / _a * 255f)),
								outB = Math.min(255, Math.round((sb + db * fdx) / _a * 255f));

						// Every channel lies in 0..255, so adding the shifted values gives the
						// same bits as OR-ing them.
						int r = (outA << 24) + (outR << 16) + (outG << 8) + outB;

						dstOut.setDataElements(x, y, dstModel.getDataElements(r, dstPixel));
					}
					else
					{
						// Inverted brightness is scaled by the source alpha with truncating
						// division, so a black source at alpha 128 gives 255*128/255 = 128.
						int ar = 255 & ~((((s & 0xff0000) >> 16) + ((s & 0xff00) >> 8) + (s & 0xff)) / 3);

						ar *= a;
						ar /= 255;

						int r = (0x00ffffff | ar << 24);
						dstOut.setDataElements(x, y, dstModel.getDataElements(r, dstPixel));
					}
				}
			}
		}
	}
}

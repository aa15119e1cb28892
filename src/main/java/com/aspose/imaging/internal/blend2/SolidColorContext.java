/*
 * Paints a fixed colour through the source's alpha. The source RGB is ignored, and its alpha only
 * sets how strongly the colour covers the destination, using source-over weighting. The alpha byte
 * of the fixed colour is not read.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class SolidColorContext extends BlendContextBase
{
	private int color;

	public SolidColorContext(int color, ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
		this.color = color;
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		Rectangle rectangle = src.getBounds().intersection(dstIn.getBounds());
		Object srcData = srcModel.getDataElements(0, null), dstData = dstModel.getDataElements(0, null);
		int x2 = rectangle.x + rectangle.width, y2 = rectangle.y + rectangle.height;

		// apply the src image
		for (int x = rectangle.x; x < x2; x++)
		{
			for (int y = rectangle.y; y < y2; y++)
			{
				// ignore zero alpha pixels
				int v = srcModel.getRGB(src.getDataElements(x, y, srcData));
				int sa = (v >> 24) & 0xFF;
				// Zero coverage leaves dstOut unwritten.
				if (sa == 0)
					continue;

				int dv = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
				int color = this.color;

				// pre-multiply channels with alphas
				float sak = sa / 255.0f;
				// The fixed colour takes the place of the source channels; dr, dg and db are
				// reused later to hold the result.
				int dr = (color >> 16) & 0xFF, dg = (color >> 8) & 0xFF, db = (color >> 0) & 0xFF;
				float sr = dr / 255.0f * sak, sg = dg / 255.0f * sak, sb = db / 255.0f * sak;
				int da = (dv >> 24) & 0xFF;
				float dak = da / 255.0f;
				float dr2 = (dv >> 16 & 0xFF) / 255.0f * dak, dg2 = ((dv >> 8) & 0XFF) / 255.0f * dak,
						db2 = ((dv >> 0) & 0xFF) / 255.0f * dak;

				// (Portar - Duff)
				float al = sak + dak * (1 - sak);
				// Example: red 0xFF0000 with source alpha 255 over any destination gives opaque
				// red; with alpha 128 over opaque black, the red channel becomes 128.
				dr = (int) Math.round((sr + dr2 * (1 - sak)) / al * 255f);
				dg = (int) Math.round((sg + dg2 * (1 - sak)) / al * 255f);
				db = (int) Math.round((sb + db2 * (1 - sak)) / al * 255f);
				da = (int) Math.round(al * 255);

				// apply the pixel
				dstOut.setDataElements(x, y,
						dstModel.getDataElements(
								(Math.min(255, da) << 24) + (Math.min(255, dr) << 16) + (Math.min(255, dg) << 8)
										+ (Math.min(255, db) << 0), dstData));
			}
		}
	}
}

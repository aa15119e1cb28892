/*
 * Despite its name, blends the inverted destination colour over the destination, using the source
 * alpha as coverage; the source RGB is never read. Pixels with zero source alpha leave their
 * output unwritten.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class SourceOverContext extends BlendContextBase
{
	public SourceOverContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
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
				int v = srcModel.getRGB(src.getDataElements(x, y, srcData));
				int sa = (v >> 24) & 0xFF;
				// Skipping zero source alpha also keeps al positive for the divisions below.
				if (sa == 0)
					continue;

				// the inverted dest. color is drawn with the src alpha
				// pre-multiply channels with alphas
				v = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
				float sak = sa / 255.0f;
				// Inversion matters only for RGB here; the destination alpha is read from v, not
				// from inv.
				int inv = ~v;
				int dr = (inv >> 16 & 0xFF), dg = (inv >> 8) & 0XFF, db = (inv >> 0) & 0xFF;
				float sr = dr / 255.0f * sak, sg = dg / 255.0f * sak, sb = db / 255.0f * sak;
				int da = (v >> 24) & 0xFF;
				float dak = da / 255.0f;
				float dr2 = (v >> 16 & 0xFF) / 255.0f * dak, dg2 = ((v >> 8) & 0XFF) / 255.0f * dak,
						db2 = ((v >> 0) & 0xFF) / 255.0f * dak;

				// (Portar - Duff)
				float al = sak + dak * (1 - sak);
				// Example: opaque dest 0xFF204060 with source alpha 255 becomes 0xFFDFBF9F; with
				// alpha 128 each channel lands near the middle, so a red of 32 gives 128.
				dr = (int)Math.round((sr + dr2 * (1 - sak)) / al * 255f);
				dg = (int)Math.round((sg + dg2 * (1 - sak)) / al * 255f);
				db = (int)Math.round((sb + db2 * (1 - sak)) / al * 255f);
				da = (int)Math.round(al * 255);

				// apply the pixel
				dstOut.setDataElements(x, y,
						dstModel.getDataElements(
								(Math.min(255, da) << 24) + (Math.min(255, dr) << 16) + (Math.min(255, dg) << 8)
										+ (Math.min(255, db) << 0), dstData));

			}
		}

	}
}

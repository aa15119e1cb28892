/*
 * Draws the bitwise NAND of the source and destination colours. With the hint on, pixels with
 * source alpha below 128 are skipped and the rest become opaque NAND colours. Otherwise the NAND
 * colour is laid over the destination with source-over weighting by the source alpha.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class NandContext extends BlendContextBase
{
	public NandContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		Rectangle rectangle = src.getBounds().intersection(dstIn.getBounds());
		Object srcData = srcModel.getDataElements(0, null), dstData = dstModel.getDataElements(0, null);
		int x2 = rectangle.x + rectangle.width, y2 = rectangle.y + rectangle.height;

		// check if a hint should be obeyed for transparency issues
		if (hintEnabled)
		{
			// apply the src image
			for (int x = rectangle.x; x < x2; x++)
			{
				for (int y = rectangle.y; y < y2; y++)
				{
					// check transparency
					int sc = srcModel.getRGB(src.getDataElements(x, y, srcData));
					// Skipped pixels leave dstOut unwritten rather than copying them from dstIn.
					if (((sc >> 24) & 0xFF) < 128)/* skipping mostly transparent pixels */
						continue;

					// mask of the src and dest bits
					int dc = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
					// Example: src 0xFFF0F0F0 and dest 0xFF0F0F0F share no RGB bits, so the result
					// is white once the alpha is forced to 0xFF.
					int rc = ~(sc & dc);
					// apply the pixel
					dstOut.setDataElements(x, y, dstModel.getDataElements(rc | 0xFF000000, dstData));
				}
			}
		}
		else
		{
			// apply the src image taking transparency into account
			for (int x = rectangle.x; x < x2; x++)
			{
				for (int y = rectangle.y; y < y2; y++)
				{
					int c = srcModel.getRGB(src.getDataElements(x, y, srcData));
					int sa = (c >> 24) & 0xFF;
					if (sa == 0) /* skipping zero alpha */
						continue;

					int dc = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
					int da = (dc >> 24) & 0xFF;
					// Only the RGB bits of c2 are used; its alpha byte is replaced by the computed
					// coverage.
					int c2 = ~(c & dc);
					float sak = sa / 255.0f;
					int sr = (c2 >> 16) & 0xFF, sg = (c2 >> 8) & 0XFF, sb = (c2 >> 0) & 0xFF;
					float sr2 = sr / 255f * sak, sg2 = sg / 255f * sak, sb2 = sb / 255f * sak;
					float dak = da / 255.0f;
					int dr = (dc >> 16 & 0xFF), dg = (dc >> 8) & 0XFF, db = (dc >> 0) & 0xFF;
					float dr2 = dr / 255.0f * dak, dg2 = dg / 255.0f * dak, db2 = db / 255.0f * dak;
					// al is above zero because pixels with zero source alpha were skipped, so the
					// division is defined; with sa 255 the pixel becomes the NAND colour, fully
					// opaque.
					float al = sak + dak * (1 - sak);
					dr = (int) Math.round((sr2 + dr2 * (1 - sak)) / al * 255f);
					dg = (int) Math.round((sg2 + dg2 * (1 - sak)) / al * 255f);
					db = (int) Math.round((sb2 + db2 * (1 - sak)) / al * 255f);
					da = (int) Math.round(al * 255);
					// apply the pixel
					dstOut.setDataElements(x, y,
							dstModel.getDataElements((Math.min(255, da) << 24) +
									(Math.min(255, dr) << 16) + (Math.min(255, dg) << 8) + Math.min(255, db), dstData));
				}
			}
		}
	}
}

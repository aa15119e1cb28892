package com.aspose.imaging.internal.blend2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class AndNotContext extends BlendContextBase
{
	public AndNotContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		Rectangle rectangle = src.getBounds().intersection(dstIn.getBounds());
		Object srcData = srcModel.getDataElements(0, null), dstData = dstModel.getDataElements(0, null);
		int x2 = rectangle.x + rectangle.width, y2 = rectangle.y + rectangle.height;

		if (hintEnabled)
		{
			// apply the src image, ignoring transparency
			// output color is the src color minus dest color
			for (int x = rectangle.x; x < x2; x++)
			{
				for (int y = rectangle.y; y < y2; y++)
				{
					// check the alpha
					int sc = srcModel.getRGB(src.getDataElements(x, y, srcData));
					int ac = (sc >> 24) & 0xFF;
					// Sources with alpha below 128 leave the destination unchanged in this path.
					if (ac < 128)/* skipping transparency */
						continue;

					// remove the dest bits from the src color
					int dc = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
					// Keeps only the source bits that are clear in the destination; e.g. red 0xF0
					// with destination 0x30 gives 0xC0.
					sc = sc & (~dc);

					// apply the pixel with full alpha
					dstOut.setDataElements(x, y, dstModel.getDataElements(sc | 0xFF000000, dstData));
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
					if (sa == 0) /* skipping transparent pixels */
						continue;

					// read dest. color
					int dc = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));

					// remove the dest bits from the src color
					c = c & (~dc);

					// compose the color with the given alpha
					int da = (dc >> 24) & 0xFF;

					// (Portar - Duff)
					float sak = sa / 255.0f;
					int sr = (c >> 16) & 0xFF, sg = (c >> 8) & 0XFF, sb = (c >> 0) & 0xFF;
					float sr2 = sr / 255f * sak, sg2 = sg / 255f * sak, sb2 = sb / 255f * sak;

					float dak = da / 255.0f;
					int dr = (dc >> 16 & 0xFF), dg = (dc >> 8) & 0XFF, db = (dc >> 0) & 0xFF;
					float dr2 = dr / 255.0f * dak, dg2 = dg / 255.0f * dak, db2 = db / 255.0f * dak;

					float al = sak + dak * (1 - sak);
					// al is above 0 because sa is not 0; results above 255 are capped when the
					// pixel is packed.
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

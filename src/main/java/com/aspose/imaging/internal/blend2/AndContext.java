package com.aspose.imaging.internal.blend2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Implements AND logical operator for image blending
 *
 */
public final class AndContext extends BlendContextBase
{
	public AndContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		Rectangle rectangle = src.getBounds().intersection(dstIn.getBounds());
		Object srcData = srcModel.getDataElements(0, null), dstData = dstModel.getDataElements(0, null);
		int x2 = rectangle.x + rectangle.width, y2 = rectangle.y + rectangle.height;

		// The hint path writes every pixel in the overlap as opaque, even where the source is
		// transparent.
		if (hintEnabled)
		{
			// apply the src image, ignoring transarency issues as per hint
			for (int x = rectangle.x; x < x2; x++)
			{
				for (int y = rectangle.y; y < y2; y++)
				{
					// simple AND of the src and dest pixels
					// if the destination pixel is zero, the src pixel is taken
					int c = srcModel.getRGB(src.getDataElements(x, y, srcData));
					int dc = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
					// An all-zero destination, which is transparent black, takes the source
					// unchanged, since ANDing with 0 would give black.
					int rc = dc == 0 ? c : (dc & c);

					// apply the pixel with full alpha
					dstOut.setDataElements(x, y, dstModel.getDataElements(rc | 0xFF000000, dstData));
				}
			}
		}
		else
		{
			// apply the src image considering transparency issues
			for (int x = rectangle.x; x < x2; x++)
			{
				for (int y = rectangle.y; y < y2; y++)
				{
					int c = srcModel.getRGB(src.getDataElements(x, y, srcData));
					int sa = (c >> 24) & 0xFF;
					if (sa == 0) /* skipping zero alpha */
						continue;

					// get dest color
					int dc = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
					int da = (dc >> 24) & 0xFF;

					// if dest. alpha is above the threshold
					// the sub-routine is the same as SourceOver
					// just simple logical AND
					// the src color is ANDed with the dest color
					if (da > alphaThreshold)
					{
						// Alpha is ANDed as well, but the blend below reads only the colour bits
						// and uses sa.
						c = c & dc;

						// (Portar - Duff)
						float sak = sa / 255.0f;
						int sr = (c >> 16) & 0xFF, sg = (c >> 8) & 0XFF, sb = (c >> 0) & 0xFF;
						float sr2 = sr / 255f * sak, sg2 = sg / 255f * sak, sb2 = sb / 255f * sak;

						float dak = da / 255.0f;
						int dr = (dc >> 16 & 0xFF), dg = (dc >> 8) & 0XFF, db = (dc >> 0) & 0xFF;
						float dr2 = dr / 255.0f * dak, dg2 = dg / 255.0f * dak, db2 = db / 255.0f * dak;

						float al = sak + dak * (1 - sak);
						dr = (int) Math.round((sr2 + dr2 * (1 - sak)) / al * 255f);
						dg = (int) Math.round((sg2 + dg2 * (1 - sak)) / al * 255f);
						db = (int) Math.round((sb2 + db2 * (1 - sak)) / al * 255f);
						da = (int) Math.round(al * 255);
						// apply the pixel
						dstOut.setDataElements(x, y, dstModel.getDataElements((Math.min(255, da) << 24) + (Math.min(255, dr) << 16) + (Math.min(255, dg) << 8) + Math.min(255, db), dstData));
					}
					else
					{

						// if dest. not opaque.
						// simple negative of the src as a mask
						int sr = 255 - ((((c >> 16) & 0xFF) + ((c >> 8) & 0xFF) + ((c >> 0) & 0xFF)) / 3);

						// convert src. brightness to transparency
						// the color channels stay zero
						int col = (sr * sa) / 0xFF << 24;

						dstOut.setDataElements(x, y, dstModel.getDataElements(col, dstData));
					}
				}
			}
		}
	}
}

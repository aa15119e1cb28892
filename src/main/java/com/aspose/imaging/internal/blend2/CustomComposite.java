/*
 * Blends each overlapping source pixel into the destination, using an opacity and a flag read from
 * a BitmapRecord. Both are read each time compose runs, so later changes to the record affect
 * later draws. Every pixel in the intersection is written, including fully transparent source
 * pixels.
 */
package com.aspose.imaging.internal.blend2;

import com.aspose.imaging.internal.records3.BitmapRecord;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class CustomComposite implements Composite
{

	private BitmapRecord settings;

	public CustomComposite(BitmapRecord settings)
	{
		this.settings = settings;
	}

	@Override
	public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
	{
		return new BlendCompositeContext(srcColorModel, dstColorModel, hints);
	}

	private class BlendCompositeContext implements CompositeContext
	{
		private ColorModel srcModel;
		private ColorModel dstModel;

		private BlendCompositeContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
		{
			this.srcModel = srcModel;
			this.dstModel = dstModel;
		}

		@Override
		public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
		{
			Rectangle rectangle = src.getBounds().intersection(dstIn.getBounds());
			Object srcData = srcModel.getDataElements(0, null);
			Object dstData = dstModel.getDataElements(0, null);
			int x2 = rectangle.x + rectangle.width, y2 = rectangle.y + rectangle.height;
			// The low byte of getLayer is the source weight k, in the range 0..255.
			int opacity = settings.getLayer() & 0xFF;
			for (int x = rectangle.x; x < x2; x++)
			{
				for (int y = rectangle.y; y < y2; y++)
				{
					int v = srcModel.getRGB(src.getDataElements(x, y, srcData));
					int srca = (v >> 24) & 0xFF, srcr = (v >> 16) & 0xFF, srcg = (v >> 8) & 0XFF,
							srcb = (v >> 0) & 0xFF;
					v = dstModel.getRGB(dstIn.getDataElements(x, y, dstData));
					int dsta = (v >> 24) & 0xFF, dstr = (v >> 16) & 0xFF, dstg = (v >> 8) & 0XFF,
							dstb = (v >> 0) & 0xFF;
					int a, r, g, b;
					// the flag selects whether the source alpha weights the destination
					if (settings.getOpacityFlag() == 0)
					{
						// With flag 0 each channel is src*k/255 + dst*(1-k/255): src 200, dst 100
						// and k 128 give 150.
						r = blendChannel(srcr, dstr, opacity);
						g = blendChannel(srcg, dstg, opacity);
						b = blendChannel(srcb, dstb, opacity);
						a = blendChannel(srca, dsta, opacity);
					}
					else
					{
						// Otherwise the destination is weighted by one minus the source alpha
						// instead of one minus k.
						r = blendChannel(srcr, dstr, opacity, srca);
						g = blendChannel(srcg, dstg, opacity, srca);
						b = blendChannel(srcb, dstb, opacity, srca);
						a = blendChannel(srca, dsta, opacity, srca);
					}
					// Channels are already in the range 0..255, so they are packed without further
					// masking.
					dstOut.setDataElements(x, y, dstModel.getDataElements((a << 24) + (r << 16) + (g << 8) + (b << 0),
							dstData));
				}
			}
		}

		private int blendChannel(int srcv, int dstv, int k)
		{
			int v = (int) (srcv * (k / 255.0f) + dstv * (1 - (k / 255.0f)));

			if (v > 255)
			{
				v = 255;
			}

			return v;
		}

		/**
		 * The two weights need not sum to one: src 255, dst 255, k 255 and k2 0 give 510, which is
		 * clamped to 255; the cast truncates rather than rounds.
		 */
		private int blendChannel(int srcv, int dstv, int k, int k2)
		{
			int v = (int) (srcv * (k / 255.0f) + dstv * (1 - (k2 / 255.0f)));

			if (v > 255)
			{
				v = 255;
			}

			return v;
		}

		@Override
		public void dispose()
		{

		}

	}

}

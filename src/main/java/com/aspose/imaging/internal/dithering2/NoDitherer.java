/*
 * Maps every pixel straight to a palette color with no error diffusion, then passes the rows on to
 * the wrapped filler. It always uses the default palette for its bit depth, because it passes null
 * to the base constructor, and caches each input value's mapped color in colorCache.
 */
package com.aspose.imaging.internal.dithering2;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class NoDitherer extends Ditherer
{
	private final PaletteRowFiller source5;
	private final int[] colorLookup;
	private final Dictionary<Integer, Integer> colorCache = new Dictionary<Integer, Integer>();

	public NoDitherer(int width, int height, Rectangle2 rectangle, int bitsPerPixel,
					  PaletteRowFiller source, boolean hasTransparentIndex, int transparentIndex,
					  int rowOffset)
	{
		super(width, height, bitsPerPixel, rectangle.copy(), source, hasTransparentIndex,
				transparentIndex, rowOffset, null);
		source5 = source;
		colorLookup = this.quantizer.getPaletteIndices();
	}

	@Override
	public void fillRowsWithPalette(Rectangle2 rectangle, int[] pixels, Point2 topLeft,
									Point2 bottomRight)
	{
		int pixelCount = rectangle.getWidth() * rectangle.getHeight();
		for (int n = 0; (n < pixelCount); n++)
		{
			int pixel = pixels[n];
			if (hasTransparentIndex)
            {
                // Pixels equal to transparentIndex stay as they are and are never cached.
                if (pixel == transparentIndex)
                {
                    continue;
                }
            }

		    // The cache is keyed by the original pixel value and lives as long as this object, so
		    // repeated colors, even across calls, skip findColorIndex.
		    if (colorCache.containsKey(pixel))
			{
				pixels[n] = colorCache.get_Item(pixel);
				continue;
			}
			int color = colorMapper.findColorIndex(pixels[n]);
            color = resolveColor(colorLookup[color]);
			pixels[n] = color;
			colorCache.set_Item(pixel, color);
		}
		source5.fillRowsWithPalette(rectangle.copy(), pixels, topLeft.copy(), bottomRight.copy());
	}
}

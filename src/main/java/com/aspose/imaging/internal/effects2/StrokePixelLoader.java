/*
 * Pixel loader that draws a stroke over each chunk it is given. It runs a StrokeFilter on the
 * pixels and then colors them from the filter's alpha buffer, read index by index alongside the
 * pixel array. An inside stroke blends the stroke color into the existing pixels, and an outside
 * stroke overwrites every pixel with that color at the buffer alpha. Only solid fills set the
 * stroke color; any other fill type leaves it as a default Color.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.blend.Normal;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psdeffects.FillBase;
import com.aspose.imaging.internal.psdeffects.SolidFill;

public class StrokePixelLoader implements IPartialArgb32PixelLoader
{
	private final StrokeFilter stroker;
	private final short position;
	private Color color = new Color();

	// position: 0 = inside, 1 = center, 2 = outside
	public StrokePixelLoader(FillBase fill, short position, double stroke)
	{
		this.position = position;
		stroker = new StrokeFilter(stroke, position);
		// Only inside (0) and outside (2) are accepted, so process never sees position 1.
		if (position != 0 && position != 2)
		{
			throw new PsdDecodeException("Use combination of Inside and Outside stroke instead of Center Stroke");
		}
		// Only fill type 0 copies a color; other types keep the default color and draw with it.
		switch (fill.getFillType())
		{
			case 0: // solid color fill
				SolidFill color = (SolidFill)fill;
				color.getColor().CloneTo(this.color);
				break;
		}
	}

	@Override
	public final void process(Rectangle rect, int[] pixels, Point srcOffset, Point dstOffset)
	{
		// Gets clones of the rectangle and offsets, and fills the alpha buffer that both color
		// passes below read at the same index as pixels.
		stroker.process(rect.Clone(), pixels, srcOffset.Clone(), dstOffset.Clone());
		switch (position)
		{
			case 0:
				blendStrokeColor(pixels);
				break;
			case 1:
				throw new PsdDecodeException("Use combination of Inside and Outside stroke instead of Center Stroke");
			case 2:
				fillStrokeColor(pixels);
				break;
		}
	}

	private void blendStrokeColor(int[] resultPixels)
	{
		Normal blender = new Normal();
		int localColor = color.toArgb();

		for (int i = 0; i < resultPixels.length; i++)
		{
			// Fully transparent pixels are skipped. If the pixel alpha is higher than the stroke
			// alpha, the color is blended in at the product of the two alphas. Otherwise the pixel
			// becomes the plain stroke color at that product, and its own RGB is lost.
			if (((resultPixels[i] >> 24) & 0xFF) != 0)
			{
				//dr * da + sr * (1-da)
				if (((resultPixels[i] >> 24) & 0xFF) > (stroker.getAlphaBuffer()[i] & 0xFF))
				{
					// Example: pixel alpha 200 and stroke alpha 100 give 100*200/255, about 78.4,
					// before the byte conversion.
					byte alpha = ValueConverter.toUnsignedByte((stroker.getAlphaBuffer()[i] & 0xFF)
							* ((resultPixels[i] >> 24) & 0xFF) / 255.0);
					resultPixels[i] = blender.blendArgb(resultPixels[i], localColor, alpha);
				}
				//merge pixels, based on both alpha
				else
				{
					//sr * da
					resultPixels[i] = Color.fromArgb(ValueConverter.toUnsignedByte(
							(stroker.getAlphaBuffer()[i] & 0xFF) * ((resultPixels[i] >> 24) & 0xFF) / 255.0) & 0xFF, color.Clone()).toArgb();
				}
			}
		}
	}

	private void fillStrokeColor(int[] resultPixels)
	{
		for (int i = 0; i < resultPixels.length; i++)
		{
			// Every pixel is replaced, including transparent ones: the RGB comes from the stroke
			// color and the alpha from the buffer.
			resultPixels[i] = Color.fromArgb(stroker.getAlphaBuffer()[i] & 0xFF, color.Clone()).toArgb();
		}
	}
}

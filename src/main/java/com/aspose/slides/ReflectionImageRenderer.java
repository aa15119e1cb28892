/*
 * Renders text that has inner shadow or reflection effects into an off-screen bitmap, then draws
 * that bitmap into the caller's renderer under the text outline transform. It first scans the
 * portions' effective effect formats, then sizes a transparent bitmap, renders the text frame into
 * it with a ShapeRenderer5, and saves and reloads it as a PPImage. It returns false if nothing was
 * drawn, including when a runtime exception is swallowed.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class ReflectionImageRenderer
{
	public static boolean renderReflection(GraphicsRenderer renderer, ShapeContext3 context, GeometryShape shape, TextFrame textFrame)
	{
		// A ShapeRenderer5 is returned false at once, and the bitmap pass below renders the frame
		// into a ShapeRenderer5, so the nested render does not re-enter this path.
		if (TypeChecks.isInstanceOf(renderer, ShapeRenderer5.class) || textFrame.hasValidType())
			return false;

		try
		{
			boolean hasInnerShadow = false;
			boolean hasReflection = false;

			float maxDistance = 0;

			Iterator paragraphIterator = textFrame.getParagraphs().iterator();
			try
			{
				while (paragraphIterator.hasNext())
				{
					final IParagraph p = (IParagraph)paragraphIterator.next();
					if (hasInnerShadow && hasReflection)
						break;

					Iterator portionIterator = p.getPortions().iterator();
					try
					{
						while (portionIterator.hasNext())
						{
							final IEffectFormatEffectiveData ef = ((IPortion)portionIterator.next()).getPortionFormat().getEffective().getEffectFormat();
							hasInnerShadow = hasInnerShadow || (ef.getInnerShadowEffect() != null);

							// A reflection counts only when both its horizontal and vertical scale
							// are non-zero, and maxDistance keeps the largest such distance.
							if (ef.getReflectionEffect() != null && ef.getReflectionEffect().getScaleHorizontal() != 0.0 && ef.getReflectionEffect().getScaleVertical() != 0.0)
							{
								hasReflection = true;
								maxDistance = MathHelper.max(maxDistance, (float)ef.getReflectionEffect().getDistance());
							}

							// Once both effects are found, this portion loop stops. The paragraph
							// loop stops only at its top check, so it also ends once both
							// effects are found.
							if (hasInnerShadow && hasReflection)
								break;
						}
					}
					finally
					{
						if (TypeChecks.isOfType(portionIterator, IDisposable.class))
						{
							((IDisposable)portionIterator).dispose();
						}
					}
				}
			}
			finally
			{
				if (TypeChecks.isOfType(paragraphIterator, IDisposable.class))
				{
					((IDisposable)paragraphIterator).dispose();
				}
			}

			if (!hasInnerShadow && !hasReflection)
				return false;

			// Only a reflection grows the bitmap. Height is doubled and three times the largest
			// distance is added, so a 100 by 40 shape with distance 5 gets a 100 by 95 bitmap
			// (40*2 + 15).
			final int w = TypeChecks.toInt(shape.getWidth(), 13); // in pixels
			int h = TypeChecks.toInt(shape.getHeight(), 13); // in pixels
			if (hasReflection)
			{
				h *= 2;
				h += TypeChecks.toInt(maxDistance * 3, 13);
			}
			final Bitmap image = new Bitmap(w, h, 2498570);
			try
			{
				// Resolution is set to 96 by 96 before drawing.
				image.setResolution(96.0F, 96.0F);

				final GraphicsContext gr = GraphicsContext.fromImage(image);
				try
				{
					// The bitmap is cleared to transparent before the text is drawn, so uncovered
					// pixels stay clear.
					gr.clear(ArgbColor.getTransparent().toColor());
				}
				finally
				{
					if (gr != null)
					{
						gr.dispose();
					}
				}

				final ShapeRenderer5 r2 = new ShapeRenderer5(image, image.getPixelWidth(), image.getPixelHeight());
				try
				{
					textFrame.helper.renderTo(r2, context);
				}
				finally
				{
					if (r2 != null)
					{
						r2.dispose();
					}
				}

				final MemoryStream2 ms = new MemoryStream2();
				try
				{
					// The bitmap is round-tripped through a memory stream to produce a PPImage the
					// renderer can draw.
					image.save(ms, ImageFormat.getMemoryBmp());

					PPImage img2 = new PPImage(ms.toArray());
					try
					{
						// The outline transform is pushed before drawing and popped in finally, so
						// the renderer's transform is restored even if drawing throws.
						renderer.multiplyTransform(TextLayoutUtil.getTextOutline(textFrame.helper, context));
						try
						{
							renderer.drawImageBounds(img2, new FloatRectangle(0, 0, w, h), new ImageRenderAttributes());
						}
						finally
						{
							renderer.popTransform();
						}
					}
					finally
					{
						if (img2 != null)
						{
							img2.dispose();
						}
					}
				}
				finally
				{
					if (ms != null)
					{
						ms.dispose();
					}
				}
			}
			finally
			{
				if (image != null)
				{
					image.dispose();
				}
			}
			return true;
		}
		catch (RuntimeException ex)
		{
			// Runtime exceptions are swallowed and reported as false, the same result as having no
			// effect to draw.
			CommonUtils.ignoreException(ex);
			return false;
		}
	}
}

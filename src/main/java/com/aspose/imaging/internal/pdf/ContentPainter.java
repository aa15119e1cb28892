/*
 * Turns pen, brush and image drawing requests into PDF content-stream operators on one
 * ContentWriter. Stroke and fill settings pass through the context's ContentStateWriter, which
 * skips operators that would not change its tracked state. Patterns and image XObjects come from
 * PageResources and are referenced by name. Image and form drawing wrap their placement matrix in
 * q and Q so it does not affect later drawing.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.io.Stream;

class ContentPainter
{
	private final PdfContext context;
	private final ContentWriter writer;
	private final PageResources resources;

	/**
	 * Base dash patterns in pen-width units. buildDashArray scales a clone, so these shared arrays
	 * are never altered.
	 */
	private final static float[] DASH_NONE = new float[] { };
	private final static float[] DASH_3_1 = new float[] { 3, 1 };
	private final static float[] DASH_1_1 = new float[] { 1, 1 };
	private final static float[] DASH_3_1_1_1 = new float[] { 3, 1, 1, 1 };
	private final static float[] DASH_3_1_1_1_1_1 = new float[] { 3, 1, 1, 1, 1, 1 };

	ContentPainter(PdfContext context, PageResources resources, ContentWriter writer)
	{
		this.context = context;
		this.resources = resources;
		this.writer = writer;
	}

	/**
	 * Writes the full stroke state for a pen. The miter limit is written only when the pen's own
	 * join value is 3, which getLineJoinCode turns into PDF miter join 0.
	 */
	void writeLineStyle(Pen2 pen)
	{
		writeColor(pen.getBrush(), true, null);
		this.context.getStateWriter().setLineWidth(pen.getWidth(), this.writer);
		int lineCap = getLineCapCode(pen);
		this.context.getStateWriter().setLineCap(lineCap, this.writer);
		int lineJoin = getLineJoinCode(pen);
		this.context.getStateWriter().setLineJoin(lineJoin, this.writer);
		if (pen.getLineJoin() == 3)
		{
			this.context.getStateWriter().setMiterLimit(pen.getMiterLimit(), this.writer);
		}

		// 0 is a solid line, which needs no dash pattern
		if (pen.getDashStyle() != 0)
		{
			int dashCapCode = 0;

			// With butt caps, a pen dash cap of 2 switches the cap to round (getFlagCode gives 1).
			// This replaces the code just written and also turns on dash shrinking.
			if (lineCap == 0)
			{
				dashCapCode = getFlagCode(pen);
				this.context.getStateWriter().setLineCap(dashCapCode, this.writer);
			}

			// With round or square caps each dash shrinks by one width-based unit and each gap
			// grows by one, balancing the cap extension. For example, the 3,1 pattern with a pen
			// width of 2 becomes 4,4.
			float[] dash = buildDashArray(pen, (lineCap != 0) || (dashCapCode != 0));
			float dashOffset = pen.getDashOffset();
			writeDashPattern(dash, dashOffset, this.writer);
		}
	}

	private static void writeDashPattern(float[] dash, float dashPhase, ContentWriter writer)
	{
		writer.writeFloats(dash);
		writer.write(" ");
		writer.write(PdfWriter.toPdfReal(dashPhase));
		writer.write(" d ");
	}

	/**
	 * Any non-solid brush becomes a pattern resource, and the color space must be Pattern before
	 * SCN or scn can select it by name.
	 */
	void writeColor(Brush2 brush, boolean stroking, Matrix2 parentMatrix)
	{
		// type 0 is a solid brush
		if (brush.getType() == 0)
		{
			writeSolidColor((SolidBrush2) brush, stroking);
		}
		else
		{
			PatternResource pattern = resources.getOrCreatePattern(brush, parentMatrix);
			context.getStateWriter().setColorSpace(ColorSpace2.getPattern(), stroking, this.writer);
			this.writer.writeOperator("/{0} {1}", pattern.getName(), stroking ? "SCN" : "scn");
		}
	}

	private void writeSolidColor(SolidBrush2 brush, boolean stroking)
	{
		Color2 color = brush.getColor();
		// With a binary header, partly transparent solid colors are blended with opaque white
		// rather than written with alpha.
		if (this.context.usesBinaryHeader() && brush.getColor().getAlpha() < 255)
		{
			color = Color2.blend(color, new Color2(255, 255, 255, 255));
		}

		context.getStateWriter().setColor(color, stroking, this.writer);
	}

	/**
	 * Maps the unit image square onto rect. For a mask the y axis is flipped: a rect at 10,20
	 * sized 100 by 50 gives the matrix 100 0 0 -50 10 70, sending unit y 0 to 70 and y 1 to 20.
	 */
	void drawImage(byte[] pixels, TiffMargins margins, RectangleD rect, ColorRange colorRange, boolean isMask, RasterPage rasterInfo)
	{
		ContentStateWriter stateWriter = this.context.getStateWriter();
		stateWriter.saveState(this.writer);

		Matrix2 mat;
		if (isMask)
		{
			// Flip vertically
			mat = new Matrix2(rect.getWidth(), 0, 0, -rect.getHeight(), rect.getX(), rect.getY() + rect.getHeight());
		}
		else
		{
			mat = new Matrix2(rect.getWidth(), 0, 0, rect.getHeight(), rect.getX(), rect.getY());
		}
		stateWriter.concatenateMatrix(mat, this.writer);

		ImageXObject content = this.resources.getOrCreateContent(pixels, margins, colorRange, rasterInfo);
		this.writer.writeOperator("/{0} Do", content.getName());

		stateWriter.restoreState(this.writer);
	}

	/**
	 * Scales the form to size at the current origin with y flipped, so unit y 0 maps to the height
	 * and y 1 to 0.
	 */
	final void drawFormXObject(int locationFlags, Size2 sourceSize, SizeF2 size, Action<Stream> writeContentCallback, Action<Stream> writeResourcesCallback)
	{
		this.context.getStateWriter().saveState(this.writer);
		Matrix2 mat = new Matrix2(size.getWidth(), 0, 0, -size.getHeight(), 0, size.getHeight());
		this.context.getStateWriter().concatenateMatrix(mat, this.writer);

		MaskedImageXObject xobj = this.resources.getOrCreateImageXObject(
				locationFlags,
				sourceSize.copy(),
				writeContentCallback,
				writeResourcesCallback);

		this.writer.writeOperator("/{0} Do", xobj.getName());

		this.context.getStateWriter().restoreState(this.writer);
	}

	/**
	 * The result is a PDF line cap code (0 butt, 1 round, 2 projecting square). The start cap
	 * decides unless it maps to butt, and then the end cap does, so start 0 with end 1 gives 2.
	 */
	private static int getLineCapCode(Pen2 pen)
	{
		switch (pen.getStartCap())
		{
			case 1:
			{
				return 2;
			}
			case 2:
			{
				return 1;
			}
			default:
			{
				switch (pen.getEndCap())
				{
					case 1:
					{
						return 2;
					}
					case 2:
					{
						return 1;
					}
					default:
					{
						return 0;
					}
				}
			}
		}
	}

	/**
	 * Pen join 1 gives PDF bevel 2, join 2 gives round 1, and any other value gives miter 0.
	 */
	private static int getLineJoinCode(Pen2 pen)
	{
		switch (pen.getLineJoin())
		{
			case 1:
			{
				return 2;
			}
			case 2:
			{
				return 1;
			}
			default:
			{
				return 0;
			}
		}
	}

	private static int getFlagCode(Pen2 pen)
	{
		if (pen.getDashCap() == 2)
		{
			return 1;
		}

		return 0;
	}

	/**
	 * Style 5 takes the pen's own array, and the result is always a clone. Style 0 gives an empty
	 * array, and styles outside 0 to 5 throw.
	 */
	private static float[] buildDashArray(Pen2 pen, boolean shrink)
	{
		float[] dash;
		switch (pen.getDashStyle())
		{
			case 0:
			{
				dash = DASH_NONE;
				break;
			}
			case 1:
			{
				dash = DASH_3_1;
				break;
			}
			case 2:
			{
				dash = DASH_1_1;
				break;
			}
			case 3:
			{
				dash = DASH_3_1_1_1;
				break;
			}
			case 4:
			{
				dash = DASH_3_1_1_1_1_1;
				break;
			}
			case 5:
			{
				dash = pen.getDashArray();
				break;
			}
			default:
			{
				throw new InvalidOperationException("Unknown dash style.");
			}
		}

		float[] dashPattern = dash.clone();
		adjustDashArray(pen, dashPattern, shrink);

		return dashPattern;
	}

	/**
	 * Even entries are dashes and odd entries are gaps, all scaled by the pen width with a floor
	 * of 1. Shrinking the 1,1 pattern at width 3 gives 0,6, a zero-length dash that only its caps
	 * make visible. At width 0.5 without shrinking, 3,1 stays 3,1.
	 */
	private static void adjustDashArray(Pen2 pen, float[] dashArray, boolean shrink)
	{
		float unit = MathUtils.max(pen.getWidth(), 1);
		for (int i = 0; i < dashArray.length; i++)
		{
			if (StringHelper.isEven(i))
			{
				float value = dashArray[i];
				if (shrink)
				{
					value -= 1;
				}

				dashArray[i] = value * unit;
			}
			else
			{
				float value = dashArray[i];
				if (shrink)
				{
					value += 1;
				}

				dashArray[i] = value * unit;
			}
		}
	}
}

/*
 * Builds the internal Pen2 from a public Pen. It converts the brush through BrushExtensions,
 * copies the stroke settings, sanitizes the dash pattern and converts any custom start or end caps
 * into StrokedPath objects.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.CustomLineCap;
import com.aspose.imaging.Pen;
import com.aspose.imaging.internal.convert.GraphicsPathConverter;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics2.StrokedPath;

public final class PenExtensions
{
	public static Pen2 toGdiPen(Pen pen)
	{
		// The brush conversion can return null for brush types it does not handle, and that null
		// is passed to Pen2 as is.
		Pen2 customPen = new Pen2(BrushExtensions.toGdiBrush(pen.getBrush()), pen.getWidth());
		customPen.setAlignment(pen.getAlignment());
		customPen.setDashCap(pen.getDashCap());
		customPen.setDashOffset(pen.getDashOffset());
		customPen.setDashStyle(pen.getDashStyle());
		customPen.setLineJoin(pen.getLineJoin());
		customPen.setMiterLimit(pen.getMiterLimit());
		customPen.setStartCap(pen.getStartCap());
		customPen.setEndCap(pen.getEndCap());

		// A null or empty pattern is skipped, leaving Pen2's own dash pattern; otherwise every
		// entry that is zero or negative becomes 0.00001f, so {4, 0, -1} becomes {4, 0.00001,
		// 0.00001}.
		float[] srcDashPattern = pen.getDashPattern();
		if (srcDashPattern != null && srcDashPattern.length > 0)
		{
			int srcDasPatternLen = srcDashPattern.length;
			float[] dstDashPattern = new float[srcDasPatternLen];
			for (int i = 0; i < srcDasPatternLen; i++)
			{
				if (srcDashPattern[i] > 0)
				{
					dstDashPattern[i] = srcDashPattern[i];
				}
				else
				{
					dstDashPattern[i] = 0.00001f;
				}
			}
			customPen.setDashPattern(dstDashPattern);
		}

		// Each custom cap is rebuilt from its fill path, stroke path, base cap and base inset; a
		// null cap is left unset.
		CustomLineCap customStartCap = pen.getCustomStartCap();
		if (customStartCap != null)
		{
			customPen.setCustomStartCap(new StrokedPath(GraphicsPathConverter.convertPath(customStartCap.getFillPath()), GraphicsPathConverter.convertPath(customStartCap.getStrokePath()), customStartCap.getBaseCap(), customStartCap.getBaseInset()));
		}

		CustomLineCap customEndCap = pen.getCustomEndCap();
		if (customEndCap != null)
		{
			customPen.setCustomEndCap(new StrokedPath(GraphicsPathConverter.convertPath(customEndCap.getFillPath()), GraphicsPathConverter.convertPath(customEndCap.getStrokePath()), customEndCap.getBaseCap(), customEndCap.getBaseInset()));
		}

		return customPen;
	}
	
	private PenExtensions()
	{
	}
}

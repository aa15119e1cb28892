/*
 * Draws an ellipse, or a closed pie, into a rectangle of the ellipse's pixel width and negated
 * pixel height, mapped through the root transform.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cdr.objects.CdrEllipse;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.conversion.MathUtils;

public class EllipseHandler extends ObjectHandler
{
	@Override
	public void beginObject(CdrPageContext context, CdrObject element)
	{
		CdrEllipse ellipse = ValueConverter.<CdrEllipse>tryCast(element, CdrEllipse.class);
		if (ellipse == null)
		{
			return;
		}
		// Angles are stored in radians and converted to degrees. For example, angle1 = 0 and
		// angle2 = π/2 give a start of 0 and a sweep of 90.
		float startAngle = (float) (ellipse.getAngle1() * (180 / Math.PI));
		float sweepAngle = (float) (ellipse.getAngle2() * (180 / Math.PI)) - startAngle;
		// A sweep under 0.1 degrees in either direction counts as a full turn, so equal angles
		// draw the whole pie rather than nothing.
		if (MathUtils.abs(sweepAngle) < 0.1)
		{
			sweepAngle = 360;
		}
		RectangleF rect = new RectangleF(0, 0, CdrPaintConverter.toPixels(ellipse.getWidth()), -CdrPaintConverter.toPixels(ellipse.getHeight()));
		RectangleF bounds = GeometryConverter.toPublicRectF(context.getContext().wrapRoot().transform(GeometryConverter.toInternalRectF(rect)));
		if (ellipse.getPie())
		{
			context.getContext().addClosedPie(bounds, startAngle, sweepAngle);
		}
		else
		{
			// A non-pie ellipse ignores both angles.
			context.getContext().addEllipse(bounds);
		}
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject element)
	{
	}
}

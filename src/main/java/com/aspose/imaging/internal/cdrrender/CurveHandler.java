/*
 * Draws a curve as a styled figure. updateBounds builds a path from the curve's points and point
 * types, stores it in the path field and sets the curve's bounds from it. render calls
 * updateBounds first, and beginObject then appends that stored path to the render state.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrCurve;
import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.cdrsupport.CdrPathPoints;

public class CurveHandler extends ObjectHandler
{
	/**
	 * Carries the path from updateBounds to beginObject. It stays null until a curve with points
	 * has been processed, and beginObject draws nothing while it is null.
	 */
	private PathElement path;
	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		if (path == null)
		{
			return;
		}
		context.getContext().appendStyledFigure(path);
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{
	}
	@Override
	public void updateBounds(CdrGraphicObject obj, CdrPageContext context)
	{
		CdrCurve curve = ValueConverter.<CdrCurve>tryCast(obj, CdrCurve.class);
		if (curve == null)
		{
			return;
		}
		// A missing or empty point list returns before the path field and the bounds are touched.
		if (curve.getPoints() == null)
		{
			return;
		}
		if (curve.getPoints().length == 0)
		{
			return;
		}
		CdrPathPoints cdrPath = CdrPathPoints.create(curve.getPoints(), curve.getPointTypes());
		path = CdrShapeConverter.buildPath(cdrPath);
		curve.setBoundsInPixels(CdrShapeConverter.getBounds(path));
	}
}

/*
 * Draws a polygon the way PathHandler draws a path, except that the points first pass through the
 * parent's polygon transform when the parent is one. updateBounds builds and stores the path and
 * sets the bounds, and beginObject appends the stored path.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygon;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygonTransform;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.cdrsupport.CdrPathPoints;

public class PolygonHandler extends ObjectHandler
{
	private PathElement clipPath;

	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		if (clipPath == null)
		{
			return;
		}
		context.getContext().appendStyledFigure(clipPath);
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{		
	}
	@Override
	public void updateBounds(CdrGraphicObject obj, CdrPageContext context)
	{
		CdrPolygon polygon = ValueConverter.<CdrPolygon>tryCast(obj, CdrPolygon.class);
		if (polygon == null)
		{
			return;
		}
		PointD[] arr = polygon.getPoints();
		if (arr == null)
		{
			return;
		}
		// A polygon without points returns before the stored path and its bounds are touched.
		if (arr.length == 0)
		{
			return;
		}
		CdrPathPoints cdrPath = CdrPathPoints.create(arr, polygon.getPointTypes());
		// The transform is applied to the points before the path is built, so the bounds describe
		// the transformed shape.
		if (ValueConverter.isInstance2(polygon.getParent(), CdrPolygonTransform.class))
		{
			CdrPolygonTransform pt = (CdrPolygonTransform) obj.getParent();
			cdrPath = CdrShapeConverter.applyPolygonTransform(pt, cdrPath);
		}
		clipPath = CdrShapeConverter.buildPath(cdrPath);
		polygon.setBoundsInPixels(CdrShapeConverter.getBounds(clipPath));
	}
}

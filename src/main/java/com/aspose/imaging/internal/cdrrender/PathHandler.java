/*
 * Draws a path object. updateBounds builds a path from the object's points and point types, keeps
 * it in clipPath and sets the object's bounds from it. beginObject, which render calls afterwards,
 * appends that path as a styled figure.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPathObject;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.cdrsupport.CdrPathPoints;

public class PathHandler extends ObjectHandler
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
		CdrPathObject pathObject = ValueConverter.<CdrPathObject>tryCast(obj, CdrPathObject.class);
		if (pathObject == null)
		{
			return;
		}
		// Unlike CurveHandler and PolygonHandler, this handler does not check for missing or empty
		// points.
		CdrPathPoints cdrPath = CdrPathPoints.create(pathObject.getPoints(), pathObject.getPointTypes());
		clipPath = CdrShapeConverter.buildPath(cdrPath);
		pathObject.setBoundsInPixels(CdrShapeConverter.getBounds(clipPath));
	}
}

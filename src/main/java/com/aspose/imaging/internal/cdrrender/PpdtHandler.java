/*
 * Draws a ppdt object. updateBounds has CdrShapeConverter build a curve path from the whole
 * object, keeps it in clipPath and sets the bounds from it. beginObject, called after it by
 * render, appends that path as a styled figure.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPpdt;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PathElement;

public class PpdtHandler extends ObjectHandler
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
		CdrPpdt ppdt = ValueConverter.<CdrPpdt>tryCast(obj, CdrPpdt.class);
		if (ppdt == null)
		{
			return;
		}
		clipPath = CdrShapeConverter.buildCurvePath(ppdt);
		ppdt.setBoundsInPixels(CdrShapeConverter.getBounds(clipPath));
	}
}

/*
 * Draws a rectangle by appending a path built from it as a styled figure. The handler keeps the
 * default updateBounds, so any fill brush is built for the pixel width and negated pixel height
 * from the origin.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrRectangle;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RectangleHandler extends ObjectHandler
{
	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		CdrRectangle rectangle = ValueConverter.<CdrRectangle>tryCast(obj, CdrRectangle.class);
		if (rectangle == null)
		{
			return;
		}
		context.getContext().appendStyledFigure(CdrShapeConverter.buildRectanglePath(rectangle));
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{
	}
}

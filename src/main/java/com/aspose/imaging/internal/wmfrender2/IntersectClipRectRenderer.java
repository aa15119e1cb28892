/*
 * Handles the clip-rectangle intersection record by adding its rectangle to the drawing context's
 * target path.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfIntersectClipRect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class IntersectClipRectRenderer extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObject, boolean isDryRendering, WmfDrawingContext context)
	{

		WmfIntersectClipRect wmfIntersectClipRect = ValueConverter.tryCast(wmfObject, WmfIntersectClipRect.class);
		// tryCast yields null for any other record type, and the resulting exception message names
		// both this renderer's class and the record's class.
		if (wmfIntersectClipRect == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObject).getName()}));
		}
		// Runs whether or not isDryRendering is set, so a dry pass also adds the rectangle.
		context.getTarget().addRectangle(wmfIntersectClipRect.getRectangle());
	}
}

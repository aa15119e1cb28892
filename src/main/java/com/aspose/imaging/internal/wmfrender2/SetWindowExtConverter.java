/*
 * Sets the window extent from a set-window-ext record; in region mode it also marks on the drawing
 * context that a window extent was seen, and in both modes it stores the extent in the render
 * state.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowExt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetWindowExtConverter extends WmfObjectRenderer
{
	@Override
	public void render(com.aspose.imaging.fileformats.wmf.objects.WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetWindowExt obj = ValueConverter.tryCast(wmfObj, WmfSetWindowExt.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		if (renderRegion)
		{
			wmfDrawingContext.setWindowExtSet(true);
		}

		// The point's X and Y become width and height, so point (800, 600) sets a window extent of
		// width 800 and height 600.
		wmfDrawingContext.getPathBuilder().getRenderState().setWindowExt(GeometryConverter.toInternalSize(new Size(obj.getPoint().getX(), obj.getPoint().getY())));
	}
}

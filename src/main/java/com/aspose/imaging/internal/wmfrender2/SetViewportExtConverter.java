/*
 * Sets the viewport extent in the path builder's render state from a set-viewport-ext record, in
 * both region and drawing mode, and draws nothing.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportExt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetViewportExtConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetViewportExt obj = ValueConverter.tryCast(wmfObj, WmfSetViewportExt.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		// The record's point is read as a size, with X as width and Y as height, then converted by
		// GeometryConverter.toInternalSize into the type the render state stores.
		wmfDrawingContext.getPathBuilder().getRenderState().setViewportExt(GeometryConverter.toInternalSize(new Size(obj.getPoint())));
	}
}

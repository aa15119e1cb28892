/*
 * Sets the viewport origin in the path builder's render state from a set-viewport-org record; the
 * region flag is not read and no geometry is added.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportOrg;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetViewportOrgConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetViewportOrg obj = ValueConverter.tryCast(wmfObj, WmfSetViewportOrg.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}
		
		// The record's point passes through GeometryConverter.toInternalIntPoint first, so the
		// render state receives the internal integer point type rather than the record's Point.
		wmfDrawingContext.getPathBuilder().getRenderState().setViewportOrg(GeometryConverter.toInternalIntPoint(obj.getPoint()));
	}
}

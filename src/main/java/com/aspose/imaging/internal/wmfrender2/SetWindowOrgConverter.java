/*
 * Sets the window origin from a set-window-org record; in region mode the drawing context is first
 * flagged as having a window origin, and in both modes the render state gets the origin.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetWindowOrgConverter extends WmfObjectRenderer
{
	@Override
	public void render(com.aspose.imaging.fileformats.wmf.objects.WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetWindowOrg obj = ValueConverter.tryCast(wmfObj, WmfSetWindowOrg.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		if (renderRegion)
		{
			wmfDrawingContext.setWindowOrgSet(true);
		}

		// The origin is converted with GeometryConverter.toInternalIntPoint, as for the viewport
		// origin, before it replaces the render state's window origin.
		wmfDrawingContext.getPathBuilder().getRenderState().setWindowOrg(GeometryConverter.toInternalIntPoint(obj.getPoint()));
	}
}

/*
 * Turns a set-pixel record into a single point: in region mode the integer point goes to the
 * drawing context, otherwise it is converted to a floating point and added to the path builder.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPixel;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetPixelConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetPixel obj = ValueConverter.tryCast(wmfObj, WmfSetPixel.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		if (renderRegion)
		{
			wmfDrawingContext.addPoint(obj.getPoint());
		}
		else
		{
			// The path builder takes a PointF here, so the record's integer point is converted
			// with Point.to_PointF before it is added.
			wmfDrawingContext.getPathBuilder().addPoint(Point.to_PointF(obj.getPoint()));
		}
	}
}

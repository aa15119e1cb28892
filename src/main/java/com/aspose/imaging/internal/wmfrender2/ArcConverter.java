/*
 * Turns an arc record into geometry: in region mode the record's bounding rectangle is added to
 * the drawing context, otherwise a pie built from that rectangle and the start and end arc points
 * is added to the path builder.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfArc;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class ArcConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfArc obj = ValueConverter.tryCast(wmfObj, WmfArc.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		if (renderRegion)
		{
			wmfDrawingContext.addRectangle(obj.getRectangle());
		}
		else
		{
			Point endArc = obj.getEndArc();
			PathBuilder pathBuilder = wmfDrawingContext.getPathBuilder();
			pathBuilder.addPie(obj.getRectangle(), obj.getStartArc(), endArc);
			// After the pie is added, the builder's current position is moved to the arc's end
			// point.
			pathBuilder.moveTo(Point.to_PointF(endArc));
		}
	}
}

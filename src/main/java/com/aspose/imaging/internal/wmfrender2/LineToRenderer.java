/*
 * Handles the line-to record: a dry pass only records the target point in the drawing context. A
 * real pass draws a line from the path's last point to the target point, then moves the current
 * position there.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfLineTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class LineToRenderer extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObject, boolean isDryRendering, WmfDrawingContext context)
	{
		WmfLineTo wmfLineTo = ValueConverter.tryCast(wmfObject, WmfLineTo.class);
		// A record of any other type is rejected with an exception that names both classes.
		if (wmfLineTo == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObject).getName()}));
		}
		if (isDryRendering)
		{
			// During a dry pass the point is handed to the context and nothing is added to the
			// path.
			context.addPoint(wmfLineTo.getPoint());
		}
		else
		{
			Point p = wmfLineTo.getPoint();
			PathBuilder pathBuilder = context.getTarget();
			// The line starts at the last point kept in the path builder's state, so a preceding
			// move or line sets where it begins.
			pathBuilder.addLine(pathBuilder.getState().getLastPoint(), Point.to_PointF(p));
			// Moving to the endpoint makes it the starting point for the next line-to record.
			pathBuilder.moveTo(Point.to_PointF(p));
		}
	}
}

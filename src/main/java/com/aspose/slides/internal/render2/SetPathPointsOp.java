/*
 * Draws the record's points as a connected polyline under the ROP2 handling of its base class. The
 * first getNumberOfPoints() points are copied into a new array. When there is no current pen,
 * nothing is drawn.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.PolylineRecord;
import com.aspose.slides.ms.System.ArrayHolder;

public class SetPathPointsOp extends Rop2Operation
{
	@Override
	public void renderRop(Owner obj, GraphicsContext context, PlaybackState target)
	{
		PolylineRecord op = (PolylineRecord)obj;

		short numberOfPoints = op.getNumberOfPoints();
		PointF2[] points = (PointF2[])ArrayHolder.toJavaArray(ArrayHolder.createInstance(TypeChecks.toType(PointF2.class), numberOfPoints));
		for (int i = 0; i < numberOfPoints; i++)
		{
			op.getPoints()[i].getPoint().cloneTo(points[i]);
		}

		if (target.getCurrentPen() != null)
		{
			context.drawLines(target.getCurrentPen(), points);
		}
	}
}

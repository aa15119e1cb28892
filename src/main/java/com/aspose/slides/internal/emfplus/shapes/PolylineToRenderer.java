/*
 * Handles a polyline-to record as the Bézier variant does, but adds straight lines. The current
 * point (from the path while one is open, otherwise the drawing position) starts the point list,
 * and the record's coordinates follow it. The last point becomes the new current point.
 */
package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.drawing3.EmfPlusFillPolygonRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordDispatcher;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ArrayHolder;

abstract public class PolylineToRenderer extends RecordHandler
{
	protected PolylineToRenderer(RecordDispatcher renderer)
	{
		super(renderer);
	}

	@Override
	public void apply(RecordContext record, ExecutionContext context)
	{
		EmfPlusFillPolygonRecord polygonRecord = (EmfPlusFillPolygonRecord)record;
		// The unsigned count is capped by the coordinates present. With zero coordinates the list
		// holds only the current point, which then stays the current point.
		int pointCount = (int)Math.min(0xffffffffL & polygonRecord.getCount(), polygonRecord.getCoordinates().length);
		IntPoint2[] points = (IntPoint2[])ArrayHolder.toJavaArray(ArrayHolder.createInstance(Operators.typeOf(IntPoint2.class),
				pointCount + 1));
		// the first point is the current position, the record supplies the rest
		(context.isInPath() ? context.getPathCurrentPoint() : context.getCurrentPosition()).copyTo(points[0]);
		for (int i = 0; i < pointCount; ++i)
		{
			polygonRecord.getCoordinates()[i].getPoint().copyTo(points[i + 1]);
		}

		if (context.isInPath())
		{
			context.getPath().addLines(points);
			context.setPathCurrentPoint(points[points.length - 1].copy());
		}
		else
		{
			if (context.getGraphics() != null)
			{
				emitSegment(points, context);
			}

			// Updated whether or not a graphics target exists, so the position follows the record
			// even when nothing is drawn.
			context.setCurrentPosition(points[points.length - 1].copy());
		}
	}

	@Override
	public boolean canSkip(RecordContext record, ExecutionContext context)
	{
		// Returns true exactly when no path is open.
		return !context.isInPath();
	}

	abstract protected void emitSegment(IntPoint2[] points, ExecutionContext context);
}

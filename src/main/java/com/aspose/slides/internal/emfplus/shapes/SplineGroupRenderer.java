/*
 * Collects a record's polygons into one Geometry. The index array gives point counts that follow
 * one another in one flat point array, and an offset walks that array polygon by polygon. The
 * result goes to the open path or, when a graphics target exists, to emitGroup, and the current
 * position is not changed.
 */
package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.Spline;
import com.aspose.slides.internal.handlers.RecordDispatcher;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ArrayHolder;

abstract public class SplineGroupRenderer extends RecordHandler
{
	protected SplineGroupRenderer(RecordDispatcher renderer)
	{
		super(renderer);
	}

	@Override
	public void apply(RecordContext record, ExecutionContext context)
	{
		Spline spline = (Spline)record;
		int offset = 0;
		Geometry geometry = new Geometry();
		// Runs for the smaller of the unsigned count and the index array length.
		for (int i = 0; i < (0xffffffffL & spline.getCount()) && i < spline.getIndices().length; ++i)
		{
			// Example: 5 points with counts [2, 2, 2] give polygons from points 0-1 and 2-3. The
			// third count needs 2 points but only 1 is left, so the loop ends.
			if ((0xffffffffL & spline.getIndices()[i]) > (long)spline.getPoints().length - offset)
			{
				break;
			}

			int pointCount = (int)(0xffffffffL & spline.getIndices()[i]);
			PointF2[] polygon = (PointF2[])ArrayHolder.toJavaArray(ArrayHolder.createInstance(Operators.typeOf(PointF2.class), pointCount));
			for (int j = 0; j < pointCount; ++j)
			{
				spline.getPoints()[offset + j].getPoint().copyToPointF(polygon[j]);
			}

			geometry.addPolygon(polygon);
			offset += pointCount;
		}

		if (context.isInPath())
		{
			context.getPath().addPath(geometry, false);
		}
		else if (context.getGraphics() != null)
		{
			emitGroup(geometry, context);
		}
	}

	@Override
	public boolean canSkip(RecordContext record, ExecutionContext context)
	{
		return !context.isInPath();
	}

	abstract protected void emitGroup(Geometry geometry, ExecutionContext context);
}

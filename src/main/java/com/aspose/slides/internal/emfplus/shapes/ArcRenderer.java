/*
 * Shared arc handling for record handlers. drawArc turns a bounding rectangle and start and end
 * points into a start angle and sweep in degrees. It then adds the arc to the open path or passes
 * it to the subclass's emitArc. Either way the end point becomes the new current point, so later
 * records continue from the arc's end.
 */
package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.drawing.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.handlers.RecordDispatcher;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.ms.System.MathHelper;

abstract public class ArcRenderer extends RecordHandler
{
	protected ArcRenderer(RecordDispatcher renderer)
	{
		super(renderer);
	}

	final protected void drawArc(IntPoint2 start, IntPoint2 end, IntRectangle rectangle, ExecutionContext context)
	{
		PointF2 center = new PointF2(rectangle.getLocation().getX() + rectangle.getWidth() / 2, rectangle.getLocation().getY() + rectangle.getHeight() / 2);

		// radians to degrees
		float startAngle = (float)(MathHelper.atan2(start.getX() - center.getX(), start.getY() - center.getY()) * 57.29577951308232);
		float sweepAngle = (float)(MathHelper.atan2(end.getX() - center.getX(), end.getY() - center.getY()) * 57.29577951308232);

		startAngle = (startAngle < 0) ? 360f + startAngle : startAngle;
		// Each angle is the atan2 of the x offset over the y offset, moved into [0, 360), and the
		// sweep is end minus start. Example: a start at center plus (10, 0) gives 90 and an end at
		// center plus (0, 10) gives 0, so the sweep is -90. When the arc direction is not 2, the
		// sweep becomes 270 and the start becomes 0.
		sweepAngle = ((sweepAngle < 0) ? 360f + sweepAngle : sweepAngle) - startAngle;
		if (context.getArcDirection() != 2L)
		{
			sweepAngle = (sweepAngle < 0) ? 360f + sweepAngle : sweepAngle;
			startAngle -= 90f;
		}

		if (context.isInPath())
		{
			context.getPath().addArc(rectangle.copy(), startAngle, sweepAngle);
			context.setPathCurrentPoint(end.copy());
		}
		else
		{
			if (context.getGraphics() != null)
			{
				emitArc(rectangle.copy(), startAngle, sweepAngle, context);
			}

			context.setCurrentPosition(end.copy());
		}
	}

	abstract protected void emitArc(IntRectangle rectangle, float startAngle, float sweepAngle, ExecutionContext context);
}

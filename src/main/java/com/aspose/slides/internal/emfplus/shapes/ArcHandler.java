package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.records.ArcRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;

/** 
 Abstract base class for handlers of arc records.
*/
public abstract class ArcHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected ArcHandler(HandlerContext handlerContext)
	{
		super(handlerContext);
	}
	
	/** 
	 Performs drawing playback of a record.
	 
	 @param record The record.
	 @param context The execution context.
	*/
	@Override
	public void play(RecordContext record, ExecutionContext context)
	{
		ArcRecord arc = (ArcRecord)record;
		PointF2 start = arc.getStart().toPoint().toPointF(), end = arc.getEnd().toPoint().toPointF();
		IntRectangle rect = arc.getBounds().toRectangle().copy();
	
		// The center is the middle of the bounding rectangle, kept in floating point so odd sizes
		// keep the half unit.
		PointF2 center = new PointF2(rect.getX() + rect.getWidth() / 2.0f, rect.getY() + rect.getHeight() / 2.0f);
	
		// angles of the start and end points around the center, in degrees
		float angleStart = angleDegrees(start.getX() - center.getX(), start.getY() - center.getY());
		float angleEnd = angleDegrees(end.getX() - center.getX(), end.getY() - center.getY());
	
		// Angles are brought into the range from 0 to 360. For example, -90 becomes 270.
		if (angleStart < 0.0f)
		{
			angleStart = 360.0f + angleStart;
		}
		if (angleEnd < 0.0f)
		{
			angleEnd = 360.0f + angleEnd;
		}
	
		// The sweep runs from the end angle to the start angle. For example, a start of 90 and an
		// end of 180 give a sweep of 270.
		float sweep = angleStart > angleEnd ? (angleStart - angleEnd) : (360.0f - (angleEnd - angleStart));
	
		if (context.isPathOpen())
		{
			context.getPath().addArc(rect.copy(), angleEnd, sweep);
		}
		else
		{
			drawArc(rect.copy(), angleEnd, sweep, context);
		}
	}
	
	public static float angleDegrees(float x, float y)
	{
		// The arguments to atan2 are passed as y then x, and the radians are converted to degrees.
		return (float)(MathHelper.atan2(y, x) * 57.29577951308232);
	}
	
	/** 
	 Determines whether the record can be processed. The method is redefined to validate the record.
	 
	 @param record The record.
	 @param context The execution context.
	 @return True if the record can be processed.
	*/
	@Override
	public boolean canPlay(RecordContext record, ExecutionContext context)
	{
		return !context.isPathOpen();
	}
	
	protected abstract void drawArc(IntRectangle rect, float f, float sweepAngle, ExecutionContext context);
}

package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.drawing3.ScaledRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;

/** 
 Abstract base class for handlers of pie records.
*/
public abstract class PieHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected PieHandler(HandlerContext handlerContext)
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
		ScaledRecord pieRecord = (ScaledRecord)record;
		// Without graphics nothing is drawn, and nothing is added to an open path either.
		if (context.getGraphics() != null)
		{
			// the radius is an unsigned value
			IntRectangle rect = new IntRectangle((int)(pieRecord.getCenter().getX() - (pieRecord.getRadius() & 0xFFFFFFFFL) & 0xFFFFFFFFL), (int)(pieRecord.getCenter().getY() - (pieRecord.getRadius() & 0xFFFFFFFFL) & 0xFFFFFFFFL), (int)((pieRecord.getRadius() & 0xFFFFFFFFL) * 2L), (int)((pieRecord.getRadius() & 0xFFFFFFFFL) * 2L));
	
			float start = pieRecord.getStartAngle();
			float sweep = pieRecord.getSweepAngle();
	
			// The start angle is mirrored around the end of the sweep. For example, a start of 30
			// and a sweep of 60 give 270.
			start = 360.0f - (start + sweep);
	
			// The edge point lies on the circle at the converted start angle.
			float px = (float)(pieRecord.getCenter().getX() + (pieRecord.getRadius() & 0xFFFFFFFFL) * MathHelper.cos(start / 180.0f * 3.141592653589793));
			float py = (float)(pieRecord.getCenter().getY() + (pieRecord.getRadius() & 0xFFFFFFFFL) * MathHelper.sin(start / 180.0f * 3.141592653589793));
	
			PointF2 edge = new PointF2(px, py);
	
			if (context.isPathOpen())
			{
				context.getPath().addPie(rect.copy(), start, sweep);
			}
			else
			{
				drawPie(rect.copy(), edge.copy(), start, sweep, context);
			}
		}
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
	
	/** 
	 Drawing a pie sector.
	 
	 @param rect The rectangle.
	 @param edge The point on the circle at the start angle.
	 @param startAngle The start angle in degrees.
	 @param sweepAngle The sweep angle in degrees.
	 @param context The execution context.
	*/
	protected abstract void drawPie(IntRectangle rect, PointF2 edge, float startAngle, float sweepAngle, ExecutionContext context);
}

package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.records.BezierToRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHelper;

/** 
 Abstract base class for handlers of bezier records.
*/
public abstract class BezierHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected BezierHandler(HandlerContext handlerContext)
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
		BezierToRecord bezierRecord = (BezierToRecord)record;
	
		// The size is read as unsigned, so a negative raw value counts as a large size and is then
		// limited by the array length.
		if ((bezierRecord.getSize() & 0xFFFFFFFFL) == 0L) return;
		int count = (int)Math.min(bezierRecord.getSize() & 0xFFFFFFFFL, (long)bezierRecord.getValues().length);
		if (count == 0) return;
		// One extra slot holds the starting point ahead of the record points.
		IntPoint2[] points = (IntPoint2[])ArrayHelper.unbox(ArrayHelper.createInstance(TypeChecks.typeOf(IntPoint2.class), count + 1));
	
		// the curve starts at the current position
		(context.isPathOpen() ? context.getPathPosition() : context.getCurrentPosition()).copyTo(points[0]);
		for (int i = 0; i < count; i++)
		{
			bezierRecord.getValues()[i].toPoint().copyTo(points[i + 1]);
		}
	
		// The last point becomes the new path position or current position. The current position
		// moves even when there is no graphics to draw on.
		if (context.isPathOpen())
		{
			context.getPath().addBeziers(points);
			context.setPathPosition(points[points.length - 1].copy());
		}
		else
		{
			if (context.getGraphics() != null)
			{
				drawBezierPath(points, context);
			}
			context.setCurrentPosition(points[points.length - 1].copy());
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
	 Drawing type bezier path.
	 
	 @param braPoints The points.
	 @param context The execution context.
	*/
	protected abstract void drawBezierPath(IntPoint2[] braPoints, ExecutionContext context);
}

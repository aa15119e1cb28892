package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.EmfPlusPathRecord;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHelper;

/** 
 Abstract base class for handlers of records with an array of bezier points.
*/
public abstract class PathTypesHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected PathTypesHandler(HandlerContext handlerContext)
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
		EmfPlusPathRecord pathRecord = (EmfPlusPathRecord)record;
		// The count is limited to between zero and the number of stored values, so a wrong size
		// never indexes past the array.
		int count = (int)Math.min(Math.max(0L, (long)pathRecord.getSize()), (long)pathRecord.getValues().length);
		IntPoint2[] points = (IntPoint2[])ArrayHelper.unbox(ArrayHelper.createInstance(TypeChecks.typeOf(IntPoint2.class), count));
	
		for (int i = 0; i < points.length; i++)
		{
			pathRecord.getValues()[i].getPoint().copyTo(points[i]);
		}
	
		// While a path is open the points are added as beziers; otherwise they are drawn only when
		// graphics exist.
		if (context.isPathOpen())
		{
			context.getPath().addBeziers(points);
		}
		else
		{
			if (context.getGraphics() != null)
			{
	
				drawPathTypes(points, context);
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
	 Drawing a region.
	 
	 @param points The points.
	 @param context The execution context.
	*/
	protected abstract void drawPathTypes(IntPoint2[] points, ExecutionContext context);
}

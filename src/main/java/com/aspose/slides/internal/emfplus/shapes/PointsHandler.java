package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.drawing3.EmfPlusDrawPathRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHelper;

/** 
 An abstract base class for the handler of a polygon record.
*/
public abstract class PointsHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected PointsHandler(HandlerContext handlerContext)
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
		EmfPlusDrawPathRecord pathRecord = (EmfPlusDrawPathRecord)record;
	
		// The count is limited to between zero and the number of stored points, so a wrong length
		// never indexes past the array.
		int count = (int)Math.min(Math.max(0L, (long)pathRecord.getLength()), (long)pathRecord.getPoints().length);
		PointF2[] points = (PointF2[])ArrayHelper.unbox(ArrayHelper.createInstance(TypeChecks.typeOf(PointF2.class), count));
		for (int i = 0; i < points.length; i++)
		{
			pathRecord.getPoints()[i].getPoint().copyToPointF(points[i]);
		}
		// While a path is open the polygon is added to the path; otherwise it is drawn only when
		// graphics exist.
		if (context.isPathOpen())
		{
			context.getPath().addPolygon(points);
		}
		else
		{
			if (context.getGraphics() != null)
			{
	
				drawPoints(points, context);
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
	 Drawing an array of points.
	 
	 @param points The points.
	 @param context The execution context.
	*/
	protected abstract void drawPoints(PointF2[] points, ExecutionContext context);
}

package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.records.RectangleRecord;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.fs.IntRectangle;

/** 
 Abstract base class for handlers of rectangle records.
*/
public abstract class RectangleHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected RectangleHandler(HandlerContext handlerContext)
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
		RectangleRecord rectangleRecord = (RectangleRecord)record;
		if (context.isPathOpen())
		{
			// While a path is open the rectangle is added to the path instead of being drawn.
			context.getPath().addRectangle(rectangleRecord.getBounds().toRectangle().copy());
		}
		else
		{
			drawRect(rectangleRecord.getBounds().toRectangle().copy(), context);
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
	 Drawing a rectangle.
	 
	 @param rect The rectangle.
	 @param context The execution context.
	*/
	protected abstract void drawRect(IntRectangle rect, ExecutionContext context);
}

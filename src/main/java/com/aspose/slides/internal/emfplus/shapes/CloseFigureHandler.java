package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.records.Triangle;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.drawing6.Geometry;

/** 
 Abstract base class for handlers of records that close the current figure.
*/
public abstract class CloseFigureHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected CloseFigureHandler(HandlerContext handlerContext)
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
		Triangle figureRecord = (Triangle)record;
	
		Geometry geometry = context.getCurrentPath();
	
		// Nothing happens without a current path and a brush.
		if (geometry != null && context.getBrush() != null)
		{
			geometry.closeAllFigures();
			// A context fill mode of 1 maps to geometry fill mode 0; any other value maps to 1.
			geometry.setFillMode(context.getFillMode() == 1L ? 0 : 1);
			drawCloseFigure(geometry, context);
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
		return true;
	}
	
	/** 
	 Complete drawing.
	 
	 @param geometry The geometry context of the region.
	 @param context The execution context.
	*/
	protected abstract void drawCloseFigure(Geometry geometry, ExecutionContext context);
}

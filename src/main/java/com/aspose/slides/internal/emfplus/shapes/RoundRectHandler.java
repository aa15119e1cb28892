package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.Measure;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.HandlerContext;
import com.aspose.slides.internal.rendering.ShapeHandler;
import com.aspose.slides.internal.drawing6.Geometry;

/** 
 Abstract base class for handlers of round rectangle records.
*/
public abstract class RoundRectHandler extends ShapeHandler
{
	/** 
	 Constructor.
	 
	 @param handlerContext The drawing context of the handler.
	*/
	protected RoundRectHandler(HandlerContext handlerContext)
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
		Measure measure = (Measure)record;
		Geometry geometry = new Geometry();
		int cornerWidth, cornerHeight;
	
		// the corner ellipse is not larger than the rectangle
		cornerWidth = (int)measure.getScale().getWidth();
		cornerHeight = (int)measure.getScale().getHeight();
		if (cornerWidth > measure.getBounds().getWidth()) cornerWidth = measure.getBounds().getWidth();
		if (cornerHeight > measure.getBounds().getHeight()) cornerHeight = measure.getBounds().getHeight();
	
		// The outline runs clockwise from the top-left corner. Each straight edge joins the ends
		// of the neighbouring arcs at half the corner size.
		geometry.addArc(measure.getBounds().getLeft(), measure.getBounds().getTop(), cornerWidth, cornerHeight, 180.0f, 90.0f);
		geometry.addLine(measure.getBounds().getLeft() + cornerWidth / 2.0f, measure.getBounds().getTop(), measure.getBounds().getRight() - cornerWidth / 2.0f, measure.getBounds().getTop());
	
		geometry.addArc(measure.getBounds().getRight() - cornerWidth, measure.getBounds().getTop(), cornerWidth, cornerHeight, -90.0f, 90.0f);
		// The vertical edges use integer division, so odd corner heights lose half a unit, while
		// the horizontal edges keep fractions.
		geometry.addLineInt(measure.getBounds().getRight(), measure.getBounds().getTop() + cornerHeight / 2, measure.getBounds().getRight(), measure.getBounds().getBottom() - cornerHeight / 2);
	
		geometry.addArc(measure.getBounds().getRight() - cornerWidth, measure.getBounds().getBottom() - cornerHeight, cornerWidth, cornerHeight, 0.0f, 90.0f);
		geometry.addLine(measure.getBounds().getRight() - cornerWidth / 2.0f, measure.getBounds().getBottom(), measure.getBounds().getLeft() + cornerWidth / 2.0f, measure.getBounds().getBottom());
	
		geometry.addArc(measure.getBounds().getLeft(), measure.getBounds().getBottom() - cornerHeight, cornerWidth, cornerHeight, 90.0f, 90.0f);
		geometry.addLineInt(measure.getBounds().getLeft(), measure.getBounds().getBottom() - cornerHeight / 2, measure.getBounds().getLeft(), measure.getBounds().getTop() + cornerHeight / 2);
	
		geometry.closeFigure();
	
		// While a path is open the shape is added to the path instead of being drawn.
		if (context.isPathOpen())
		{
			context.getPath().addPath(geometry, false);
		}
		else
		{
	
			drawRoundRect(geometry, context);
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
		// Records are rejected while a path is open, although play still handles the path case.
		return !context.isPathOpen();
	}
	
	
	protected abstract void drawRoundRect(Geometry geometry, ExecutionContext context);
}

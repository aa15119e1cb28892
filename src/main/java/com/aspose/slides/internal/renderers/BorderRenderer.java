/*
 * Draws string records through the graphics context, either anchored at a point or laid out in a
 * rectangle depending on the rectangle's size, and supplies a RenderHandler wrapped around itself
 * as its drawing player.
 */
package com.aspose.slides.internal.renderers;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.graphics.DrawStringRecord;
import com.aspose.slides.internal.drawing2.DrawingPlayer;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.ms.System.MathHelper;

public class BorderRenderer extends com.aspose.slides.internal.players.StringRecordPlayer
{
	/**
	 * Wraps this renderer, so the handler sets up the transform and clip before handing each
	 * record back to it.
	 */
	private final DrawingPlayer handler = new RenderHandler(this);

	@Override
	public DrawingPlayer getDrawingPlayer()
	{
		return handler;
	}

	@Override
	protected void drawScaled(DrawStringRecord record, FloatRectangle rect,
		FontInfo font, StringFormat2 format, RenderingContext context)
	{
		GraphicsContext graphics = (GraphicsContext)context.getGraphics();
		// A width or height smaller than 0.001 in magnitude counts as no layout box, so the text
		// is anchored at the rectangle's top-left point instead; for example, a width of 0.0005
		// takes this branch.
		if (MathHelper.abs(rect.getWidth()) < 0.001 ||
			MathHelper.abs(rect.getHeight()) < 0.001)
		{
			graphics.drawResource(record.getStringData(), font, context.getBrush(),
				rect.getX(), rect.getY(), format);
		}
		else
		{
			graphics.drawResource(record.getStringData(), font, context.getBrush(),
				rect.copy(), format);
		}
	}
}

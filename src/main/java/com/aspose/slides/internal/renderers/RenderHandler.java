/*
 * Wraps a record player and prepares the graphics context before passing each record to it. It
 * saves the stroke matrix, enlarges it at high DPI, sets up the transform and clip, delegates the
 * record, and restores the saved matrix in a finally block. The other overrides send image,
 * metafile and clip-rectangle drawing straight to the graphics context or its helpers.
 */
package com.aspose.slides.internal.renderers;

import com.aspose.slides.internal.metafilerenderer.MetafileRenderer;

public class RenderHandler extends com.aspose.slides.internal.drawing2.DrawingPlayer
{
	public RenderHandler(com.aspose.slides.internal.drawing2.RecordPlayer delegate)
	{
		super(delegate);
	}

	@Override
	public void playRecord(
		com.aspose.slides.internal.graphics.ElementBase record,
		com.aspose.slides.internal.rendering.RenderingContext context)
	{
		com.aspose.slides.internal.fs.GraphicsContext graphics =
			(com.aspose.slides.internal.fs.GraphicsContext)context.getGraphics();

		// Saved first so the finally block can put it back even if the delegate throws.
		com.aspose.slides.internal.drawing6.Matrix2 m = graphics.getStroke();
		// scale factor relative to 96 DPI
		int scale = (record.getSource().getHeader().getDpi() / 96);
		// The integer division above truncates: 300 DPI gives 3, 144 DPI gives 1, and anything
		// below 96 gives 0. Scaling therefore happens only at 192 DPI and above, and only when the
		// scaling mode is 1.
		if (context.getScalingMode() == 1 && scale > 1)
		{
			com.aspose.slides.internal.drawing6.Matrix2 antialias = graphics.getStroke();
			// Multiplies by a uniform matrix with order flag 1; at a scale of 2, both axes are
			// doubled.
			antialias.multiply(new com.aspose.slides.internal.drawing6.Matrix2(scale, 0, 0, scale, 0, 0), 1);
			graphics.setStroke2(antialias);
		}

		try
		{
			// The returned state is stored back into the context so later records build on it.
			context.graphicsState = com.aspose.slides.internal.util.GraphicsHelper.setupTransform(graphics, context.getTargetBounds(), context.getTransform(), context.graphicsState);

			com.aspose.slides.internal.drawing2d.Region clipRegion = context.getClipState().getRegion();

			// Maps the clip region through the inverse of the context transform, taking it back
			// into the space that the transform maps from.
			com.aspose.slides.internal.drawing6.Matrix2 action = context.getTransform();
			action.invert();
			clipRegion.transform(action);

			com.aspose.slides.internal.util.GraphicsHelper.applyClip(graphics, clipRegion);

			// The delegate runs only after the transform and clip are in place.
			delegate.playRecord(record, context);
		}
		finally
		{
			// Restoring the saved matrix here keeps the DPI scaling from carrying over to the next
			// record.
			graphics.setStroke2(m);
		}
	}

	@Override 
	public void drawImage(com.aspose.slides.internal.fs.ImageTypes metaType, com.aspose.slides.internal.drawing2d.PointF2[] frameOrigin, com.aspose.slides.internal.fs.FloatRectangle srcRect, int srcUnit,
			com.aspose.slides.internal.imaging.MultiFrameImage multiFrameImage,
			com.aspose.slides.internal.rendering.RenderingContext context)
	{
		com.aspose.slides.internal.util.GraphicsHelper.drawImage(metaType, frameOrigin, srcRect.copy(), srcUnit, multiFrameImage, (com.aspose.slides.internal.fs.GraphicsContext)context.getGraphics());
	}

	@Override 
	public void drawPath(com.aspose.slides.internal.thumbnails.MetafileImage metafile, com.aspose.slides.internal.drawing2d.PointF2[] bounds, com.aspose.slides.internal.drawing6.Matrix2 toLocal, com.aspose.slides.internal.fs.FloatRectangle rect,
			com.aspose.slides.internal.rendering.RenderingContext context)
	{
		// Renders the metafile with a new renderer, calling prepareDrawing with the context's
		// options before renderTo with the toLocal matrix.
		MetafileRenderer renderer = MetafileRenderer.create(metafile);
		renderer.prepareDrawing(context.getRenderingOptions());
		renderer.renderTo(context.getGraphics(), toLocal);
	}

	/**
	 * Sets the clip from the rectangle using the given combine mode.
	 */
	@Override
	public void drawBounds(com.aspose.slides.internal.fs.FloatRectangle rect, com.aspose.slides.internal.drawing6.Matrix2 toLocal, int combineMode, com.aspose.slides.internal.rendering.RenderingContext context)
	{
		((com.aspose.slides.internal.fs.GraphicsContext)context.getGraphics()).setClip2(rect.copy(), combineMode);
	}
}

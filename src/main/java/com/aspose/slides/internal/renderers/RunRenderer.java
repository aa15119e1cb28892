/*
 * Draws image records. It first loads any image attributes the record refers to. A wrapped raster
 * image is drawn into the parallelogram given by three destination corners. Any other image is
 * rendered as a metafile through a matrix that maps the source rectangle onto the destination,
 * with drawing clipped to the destination.
 */
package com.aspose.slides.internal.renderers;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing2d.PointF2;
import com.aspose.slides.internal.metafilerenderer.MetafileRenderer;
import com.aspose.slides.internal.runtime.Operators;

public class RunRenderer extends com.aspose.slides.internal.players.ImageRecordPlayer
{
	private final com.aspose.slides.internal.drawing2.DrawingPlayer handler = new RenderHandler(this);

	@Override
	public com.aspose.slides.internal.drawing2.DrawingPlayer getDrawingPlayer()
	{
		return handler;
	}

	@Override
	protected void renderRecord(
		com.aspose.slides.internal.graphics.DrawImageRecord2 record,
		com.aspose.slides.internal.rendering.RenderingContext context)
	{
		com.aspose.slides.internal.fs.GraphicsContext graphics =
			(com.aspose.slides.internal.fs.GraphicsContext)context.getGraphics();

		com.aspose.slides.internal.drawing.ImageBase image = context.getImage();

		com.aspose.slides.internal.imaging.MultiFrameImage multiFrameImage = null;

		// 0xFFFFFFFF means that no image attributes object is referenced
		if ((record.getImageAttributesId() & 0xFFFFFFFFL) != 0xFFFFFFFFL)
		{
			// The id must be loaded before the multi-frame image is read back from the context.
			context.loadObject((int)record.getImageAttributesId());
			multiFrameImage = context.getMultiFrameImage();
		}

		// The destination rectangle and the source rectangle are both taken from the record.
		FloatRectangle rect = record.getRectData().getRectangle().copy();
		FloatRectangle srcRect = record.getSrcRect().getRectangle().copy();

		if (Operators.is(image, com.aspose.slides.internal.drawing.ImageWrapper.class))
		{
			// The three points are the top-left, top-right and bottom-left corners, and the fourth
			// corner follows from them.
			graphics.drawGlyphPath(
				((com.aspose.slides.internal.drawing.ImageWrapper)image).getImage(),
				new PointF2[]{rect.getLocation(), new PointF2(rect.getRight(), rect.getTop()), new PointF2(rect.getLeft(), rect.getBottom())},
				srcRect.copy(),
				record.getSrcUnit(),
				multiFrameImage);
		}
		else
		{
			PointF2[] frameOrigin = new PointF2[3];
			frameOrigin[0] = new PointF2(rect.getLeft(), rect.getTop());
			frameOrigin[1] = new PointF2(rect.getRight(), rect.getTop());
			frameOrigin[2] = new PointF2(rect.getLeft(), rect.getBottom());

			// Maps the source rectangle onto the three frame points; for example, a source of
			// (0,0,100,50) mapped to a destination at (10,20) that is 200 wide and 100 high scales
			// both axes by 2 and moves the result by (10,20).
			com.aspose.slides.internal.drawing6.Matrix2 transformation = new com.aspose.slides.internal.drawing6.Matrix2(srcRect.copy(), frameOrigin);
			// Limits drawing to the destination rectangle, using combine mode 1.
			graphics.setClip2(rect.copy(), 1);

			// Any image that is not an ImageWrapper is expected to be a MetafileImage.
			MetafileRenderer renderer = MetafileRenderer.create((com.aspose.slides.internal.thumbnails.MetafileImage)image);

			renderer.prepareDrawing(context.getRenderingOptions());
			renderer.renderTo(graphics, transformation);
		}			
	}
}

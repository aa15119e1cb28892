/*
 * Draws a record's source bitmap combined with its mask bitmap, limited to the current clip.
 * visitMask first tests the record bounds against a copy of the clip and stops when nothing would
 * show. It then replaces the source rectangle with the bounds of its transformed region, builds
 * the masked bitmap at the record's mask offset and draws it to the record's three points. The
 * graphics state is saved before the world transform and clip are applied and restored after
 * drawing, so those settings do not carry over to later records.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.drawing3.GraphicsStateRecord;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.visitor2.MaskVisitor;
import com.aspose.slides.internal.visitors.VisitorBase;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing.Region;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.layout.LayoutUtil;

/** 
 The class for drawing a masked bitmap record inside the current clip region.
*/
public class ClipRegionHandler extends MaskVisitor
{
	/** 
	 Constructor.
	 
	 @param visitor The visitor.
	*/
	public ClipRegionHandler(VisitorBase visitor)
	{
		super(visitor);
	}
	
	/** 
	 Performs drawing the masked bitmap of the record.
	 
	 @param record The record.
	 @param executionContext The context.
	*/
	@Override
	protected void visitMask(GraphicsStateRecord record, ExecutionContext executionContext)
	{
		GraphicsContext graphics = (GraphicsContext)executionContext.getTarget();
		IntRectangle bounds = record.getBounds().toRectangle().copy();
		// The clip is copied, so intersecting it with the record bounds only serves the visibility
		// test and leaves the context's clip unchanged.
		Region clip = executionContext.getClip().copy();
		clip.intersectRectangle(bounds.copy());
		// nothing of the record is visible inside the clip
		if (clip.isEmpty(graphics))
		{
			return;
		}
		IntPoint2[] points = { record.getPoints()[0].getPoint(), record.getPoints()[1].getPoint(), record.getPoints()[2].getPoint() };
		IntRectangle source = new IntRectangle(record.getSourceX(), record.getSourceY(), record.getSourceWidth(), record.getSourceHeight());
		Matrix2 sourceTransform = record.getTransform().toMatrix();
		Region sourceRegion = new Region(source.copy());
		sourceRegion.transform(sourceTransform);
		// The source rectangle becomes the axis-aligned bounds of the transformed region; for
		// example, a 10 by 20 source at the origin rotated by 90 degrees becomes a 20 by 10 box.
		IntRectangle.fromBounds(sourceRegion.getBounds(graphics).copy()).copyTo(source);
		record.getBitmapData().getBits().toImage();
		Bitmap mask = createMaskBitmap(record.getSourceBitmap().resolve(executionContext.getObjectTable()),
				record.getMaskBitmap().resolve(executionContext.getObjectTable()), new IntPoint2(record.getMaskX(), record.getMaskY()));
		GraphicsState state = graphics.save();
		graphics.multiplyTransform(executionContext.getWorldTransform(), 0);
		graphics.setClip(executionContext.getClip(), 0);
		// The source rectangle is fitted against the mask bitmap's full rectangle from 0, 0, so
		// the part drawn is derived from the mask's own width and height.
		LayoutUtil.fit(source.copy(), new IntRectangle(0, 0, mask.getWidth(), mask.getHeight())).copyTo(source);
		MultiFrameImage attributes = new MultiFrameImage();
		try
		{
			attributes.setWrapMode(3);
			graphics.setInterpolationMode(2);
			graphics.setPixelOffsetMode(7);
			graphics.drawImage(mask, points, source.copy(), 2, attributes);
		}
		finally
		{
			// The attributes are disposed even when drawing throws.
			attributes.dispose();
		}
		graphics.restore(state);
	}
}

/*
 * Renders a MetafileState record as a masked image. It intersects the context clip with the
 * record's stroke rectangle and returns early when nothing remains. It combines the source and
 * mask bitmaps through MaskVisitor.combineMasks, transforms the rectangle tr by the record's
 * transform, and clips tr to the combined image. The result is then drawn into tsz through the
 * graphics context, with the graphics state saved before and restored after.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.ClipRegion;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing3.MetafileState;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.layout.RectangleMath;
import com.aspose.slides.internal.visitor2.BitmapVisitor;
import com.aspose.slides.internal.visitor2.MaskVisitor;
import com.aspose.slides.internal.visitor2.VisitorHost;

public class TextRenderer extends BitmapVisitor
{
	public TextRenderer(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	protected void visitBitmap(MetafileState record, ExecutionContext context)
	{
		GraphicsContext graph = (GraphicsContext)context.getGraphics();
		IntRectangle clpb = record.getStroke().toRectangle().copy();

		ClipRegion clip = context.getClip().copy();
		clip.intersect(clpb.copy());

		// An empty clip returns before any bitmap is converted or drawn.
		if (clip.isEmpty(graph))
			return;

		// tr and tsz share the same size (getOriginX, getOriginY) and differ only in position.
		IntRectangle tr = new IntRectangle(record.getAlignment(), record.getBaseline(),
			record.getOriginX(), record.getOriginY());

		IntRectangle tsz = new IntRectangle(record.getWidth(),
			record.getHeight(), record.getOriginX(), record.getOriginY());

		// The point (getMode, getFlags) is the offset at which the mask is tiled over the source;
		// source pixels whose mask bit is clear become zero.
		Bitmap mask = MaskVisitor.combineMasks(record.getSourceBitmap().toBitmap(context.getBitmapOptions()), record.getMaskBitmap().toBitmap(context.getBitmapOptions()), new IntPoint2(record.getMode(), record.getFlags()));
		record.getRasterOperation();
		Matrix2 tcm = record.getTransform().setIdentity();
		ArgbColor color = record.getFillColor().toColor().copy();

		// tr becomes the rounded bounding box of its rectangle after the record's transform.
		ClipRegion dstCoords = new ClipRegion(tr.copy());
		dstCoords.transform(tcm);
		FloatRectangle dst = dstCoords.getBounds(graph).copy();
		IntRectangle.roundOf(dst).copyTo(tr);
		
		// The graphics state is restored at the end; in between, the context's transform and clip
		// are applied to graph.
		GraphicsState saved = graph.getColor();
		graph.setStrokeHint(context.getTransform(), 0);
		graph.setComposite(context.getClip(), 0);

		// compute intermediate area in image
		RectangleMath.intersect(tr.copy(),
			new IntRectangle(0, 0, mask.getWidth(), mask.getHeight())).copyTo(tr);

		// The MultiFrameImage is disposed in the finally block even if drawing throws.
		MultiFrameImage mfi = new MultiFrameImage();
		try
		{
			mfi.initializeFrame(3);
			graph.setRenderingHints2(2);
			graph.setCapStyle(7);
			graph.drawText(mask, tsz.copy(),
				tr.getX(), tr.getY(), tr.getWidth(), tr.getHeight(), 2, mfi);
		}
		finally { if (mfi != null) mfi.dispose(); }

		graph.setColor(saved);
	}
}

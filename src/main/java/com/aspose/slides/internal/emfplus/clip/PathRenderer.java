/*
 * Turns a BitmapRecord into a call to the inherited drawRaster. It builds source and destination
 * rectangles and reads the raster operation, the background colour and the source transform from
 * the record. The source bitmap is converted only when the record has one; otherwise null is
 * passed.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing3.BitmapRecord;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.visitor2.BitmapRecordVisitor;
import com.aspose.slides.internal.visitor2.VisitorHost;

public class PathRenderer extends BitmapRecordVisitor
{
	public PathRenderer(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	protected void visitBitmapRecord(BitmapRecord record, ExecutionContext context)
	{
		// The source rectangle takes its width and height from the destination extents, so both
		// rectangles have the same size.
		IntRectangle src = new IntRectangle(
			record.getXSrc(),
			record.getYSrc(),
			record.getCxDest(),
			record.getCyDest());
		IntRectangle dst = new IntRectangle(
			record.getXDest(),
			record.getYDest(),
			record.getCxDest(),
			record.getCyDest());
		long rop = record.getRasterOperation();
		ArgbColor color = record.getBkColorSrc().toColor().copy();

		Matrix2 srcTransform = record.getXformSrc().setIdentity();

		// A missing source bitmap reaches drawRaster as null instead of being converted.
		drawRaster(rop,
			(record.getSourceBitmap() != null)
				? record.getSourceBitmap().toBitmap(context.getBitmapOptions())
				: null,
			src.copy(), dst.copy(),
			color.copy(),
			srcTransform, context);
	}
}

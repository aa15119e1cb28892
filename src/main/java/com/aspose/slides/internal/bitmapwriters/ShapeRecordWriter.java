/*
 * Turns a bitmap record into output. If the record's source bitmap can be locked for the context's
 * target, the bitmap is encoded as an in-memory BMP. Those bytes are added to the context's Anchor
 * stream as a gradient-filled Stroke2, placed at the destination rectangle under the current
 * transform. Whether or not that happens, the record is then handed to emitBitmap with its raster
 * operation, the source offset and the default ARGB color.
 */
package com.aspose.slides.internal.bitmapwriters;

import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.conversion.Converter;
import com.aspose.slides.internal.drawing3.BitmapRecord;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.visitor2.BaseVisitor;
import com.aspose.slides.internal.visitor2.VisitorContext;

public class ShapeRecordWriter extends BaseVisitor
{
	public ShapeRecordWriter(VisitorContext context)
	{
		super(context);
	}

	@Override
	protected void visitBitmapRecord(BitmapRecord record, ExecutionContext context)
	{
		// The source rectangle takes its width and height from the destination extents, so both
		// rectangles have the same size.
		IntRectangle source = new IntRectangle(record.getXSrc(), record.getYSrc(), record.getCxDest(), record.getCyDest());
		IntRectangle destination = new IntRectangle(record.getXDest(), record.getYDest(), record.getCxDest(), record.getCyDest());
		Bitmap bitmap = null;
		if (record.getSourceBitmap() != null)
		{
			bitmap = record.getSourceBitmap().lockFor(context.getTarget());
		}
		// With no source bitmap, or when lockFor yields null, nothing is added to the stream, but
		// emitBitmap below still runs with a null bitmap.
		if (bitmap != null)
		{
			byte[] data;
			MemoryStream2 stream = new MemoryStream2();
			// The finally block disposes the memory stream even when save or toArray throws.
			try {
				bitmap.save(stream, ImageFormat.getMemoryBmp());
				data = stream.toArray();
			} finally {if (stream != null) stream.dispose();}
			Stroke2 stroke = new Stroke2();
			stroke.setGradient(new Gradient(IntPoint2.toPointF(destination.getLocation()).copy(), Size2.toSizeF(destination.getSize()).copy(), data));
			stroke.setMatrix(Converter.convertMatrix(context.getTransform()));
			((Anchor)context.getStream()).add(stroke);
		}
		this.emitBitmap(record.getRasterOperation(), bitmap, source.copy(), destination.copy(), ArgbColor.DEFAULT.toArgb(), record.getXformSrc().getOffset(), context);
	}
}

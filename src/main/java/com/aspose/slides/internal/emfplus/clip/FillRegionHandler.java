/*
 * Plays a device bitmap record by gathering its two rectangles, handle, pattern image, transform
 * matrix and optional brush, and passing them all to fillDeviceBitmap together with the execution
 * context.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.drawing3.DeviceBitmapRecord;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.visitors.ShapeVisitor;
import com.aspose.slides.internal.visitors.VisitorBase;
import com.aspose.slides.internal.drawing.Image;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.Matrix2;

/** 
 The handler of a device bitmap record.
*/
public class FillRegionHandler extends ShapeVisitor
{
	/** 
	 Constructor.
	 
	 @param visitor The visitor.
	*/
	public FillRegionHandler(VisitorBase visitor)
	{
		super(visitor);
	}
	
	/** 
	 Performs drawing the bitmap of the record.
	 
	 @param bitmap The record.
	 @param executionContext The context.
	*/
	@Override
	protected void visitDeviceBitmap(DeviceBitmapRecord bitmap, ExecutionContext executionContext)
	{
		IntRectangle sourceRegion = new IntRectangle(bitmap.getMode(), bitmap.getStyle(), bitmap.getSourceHeight(), bitmap.getColorRef());
		IntRectangle destRegion = new IntRectangle(bitmap.getLeft(), bitmap.getTop(), bitmap.getRight(), bitmap.getBottom());
		long native_brush = bitmap.getHandle();
		Image pattern = bitmap.getFont().getBits().toImage();
		Matrix2 matrix = bitmap.getMatrix().toMatrix();
		// The brush is resolved through the context's object table only when the record holds one.
		// A record without a brush passes null, so fillDeviceBitmap is reached with or without a
		// brush.
		fillDeviceBitmap(native_brush, bitmap.getBrush() != null ? bitmap.getBrush().resolve(executionContext.getObjectTable()) : null, sourceRegion.copy(), destRegion.copy(), pattern.copy(), matrix, executionContext);
	}
}

/*
 * Handles BitBltRecord. It converts the source bitmap when one exists and mirrors it where the
 * signs of the source and destination extents differ. It then normalizes both rectangles to
 * non-negative sizes with normalizeRect and passes them to drawRaster. The call also receives the
 * record's raster operation, ArgbColor.DEFAULT and a new Matrix2.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing3.BitBltRecord;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.visitor2.ShapeVisitor;
import com.aspose.slides.internal.visitor2.VisitorHost;
import com.aspose.slides.ms.System.MathHelper;

public class ShapeOutlineRenderer extends ShapeVisitor
{
	public ShapeOutlineRenderer(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	protected void visitShape(BitBltRecord record, ExecutionContext context)
	{
		Bitmap srcImage = (record.getSourceBitmap() != null)
			? record.getSourceBitmap().toBitmap(context.getBitmapOptions())
			: null;
		Matrix2 srcTransform = new Matrix2();

		int cxSrc = record.getCxSrc();
		int cySrc = record.getCySrc();
		int cxDst = record.getCxDest();
		int cyDst = record.getCyDest();

		// flipSrc is set when the horizontal extents differ in sign and flipDst when the vertical
		// ones do; for example, cxSrc = -20 with cxDst = 20 sets flipSrc.
		boolean flipSrc = false;
		boolean flipDst = false;
		if (srcImage != null)
		{
			if (MathHelper.sign(cxSrc) != MathHelper.sign(cxDst))
				flipSrc = true;
			if (MathHelper.sign(cySrc) != MathHelper.sign(cyDst))
				flipDst = true;

			// mirror the source where the signs of the source and destination extents differ
			if (flipSrc)
			{
				// A mismatch on both axes, on the horizontal axis only, or on the vertical axis
				// only each selects its own rotateFlip mode.
				if (flipDst)
					srcImage.rotateFlip(2);
				else
					srcImage.rotateFlip(4);
			}
			else if (flipDst)
				srcImage.rotateFlip(6);
		}

		// Rectangles are normalized after the image has been mirrored, so the sign of an extent
		// moves only the origin; the flip is already in the pixels.
		IntRectangle src = normalizeRect(record.getXSrc(), record.getYSrc(), cxSrc, cySrc).copy();
		IntRectangle dst = normalizeRect(record.getXDest(), record.getYDest(), cxDst, cyDst).copy();

		drawRaster(record.getRasterOp(), srcImage, src.copy(), dst.copy(),
			ArgbColor.DEFAULT.copy(),
			srcTransform, context);
	}
}
